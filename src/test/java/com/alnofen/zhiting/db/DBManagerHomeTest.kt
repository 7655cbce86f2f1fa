package com.alnofen.zhiting.db

import com.app.main.framework.entity.HomeCompanyBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBManagerHomeTest {
    @Test
    fun cloudHomeSyncRoundTrip() {
        val db = DBManager.getInstance(RuntimeEnvironment.getApplication())
        db.insertCloudHomeCompany(HomeCompanyBean().apply { id = 7; name = "Home"; bssid = "aa:bb"; cloud_user_id = 1 })
        val stored = db.queryHomeCompanyList().single()
        assertEquals(7L, stored.id)
        assertEquals("aa:bb", stored.bssid)

        db.updateHomeCompanyByCloudId(HomeCompanyBean().apply { id = 7; name = "Renamed"; setIs_bind_sa(true); cloud_user_id = 1 })
        db.updateSATokenByLocalId(stored.localId, "token-1")
        val updated = db.queryHomeCompanyList().single()
        assertEquals("Renamed", updated.name)
        assertTrue(updated.isIs_bind_sa)
        assertEquals("aa:bb", updated.bssid)
        assertEquals("token-1", updated.sa_user_token)
        assertEquals(stored.localId, updated.localId)

        db.removeFamilyByCloudId(7)
        assertTrue(db.queryHomeCompanyList().isEmpty())
    }
}
