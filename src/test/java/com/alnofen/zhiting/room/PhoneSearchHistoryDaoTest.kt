package com.alnofen.zhiting.room

import com.alnofen.zhiting.room.table.PhoneSearchHistory
import com.app.main.framework.baseview.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PhoneSearchHistoryDaoTest {
    /** Room refuses the main thread, as the presenter's io scheduler does. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun searchHistoryNewestFirstAndCleared() {
        val dao = DBHelper.getInstance().getZTDatabase().getPhoneSearchHistoryDao()
        io {
            dao.insert(PhoneSearchHistory("13800000001", Date(1000)), PhoneSearchHistory("13800000002", Date(2000)))
            dao.insert(PhoneSearchHistory("13800000001", Date(3000)))
        }
        assertEquals(listOf("13800000001", "13800000002"),
            io { dao.getAllHistory(50).blockingFirst().map { it.user_phone } })
        assertEquals(listOf("13800000002"), io { dao.getHistoryByEdit("13800000002").blockingFirst().map { it.user_phone } })
        io { dao.deleteAll() }
        assertEquals(0, io { dao.getAllHistory().size })
    }
}
