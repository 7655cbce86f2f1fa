/*
 * Connects a search screen's view to two sources: network lookups by phone through
 * TransferSearchModel, and a Room phone search history reached through DBHelper. Network methods
 * hand a RequestDataCallback to the model and forward each success or failure to the matching view
 * method. They run only between init and clear, because a null model makes the safe call skip the
 * request. History methods wrap DAO calls in RxJava streams that do the work on the io scheduler
 * and report to the view on the main thread. Every view call goes through mView?, so a detached
 * view simply misses the result.
 */
package com.alnofen.zhiting.activity.presenter

import android.util.Log

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.TransferSearchContract
import com.alnofen.zhiting.activity.model.TransferSearchModel
import com.alnofen.zhiting.entity.SearchAreasResp
import com.alnofen.zhiting.entity.UsersWifiResp
import com.alnofen.zhiting.entity.UsersTransferResp
import com.alnofen.zhiting.room.DBHelper
import com.alnofen.zhiting.room.table.PhoneSearchHistory

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class TransferSearchPresenter : BasePresenterImpl<TransferSearchContract.View>(), TransferSearchContract.Presenter {
    /**
     * Created by init and dropped by clear; while it is null, every network method below silently
     * does nothing.
     */
    var model: TransferSearchModel? = null

    override fun init() {
        model = TransferSearchModel()
    }

    override fun clear() {
        model = null
    }

    override fun searchAreas(phone: String?) {
        // Forwards the response unchanged on success, and passes the model's error code and
        // message straight to the view on failure.
        model?.searchAreas(phone, object : RequestDataCallback<SearchAreasResp>() {
            override fun onSuccess(searchAreasResp: SearchAreasResp?) {
                super.onSuccess(searchAreasResp)
                mView?.searchAreasSuccess(searchAreasResp)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.searchAreasFail(errorCode, errorMessage)
            }
        })
    }

    override fun getUsersWifi(phone: String?) {
        // Passes null as the second argument, so only the phone goes with this request.
        model?.getUsersWifi(phone, null, object : RequestDataCallback<UsersWifiResp>() {
            override fun onSuccess(usersWifiResp: UsersWifiResp?) {
                super.onSuccess(usersWifiResp)
                mView?.getUsersWifiSuccess(usersWifiResp)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.getUsersWifiFail(errorCode, errorMessage)
            }
        })
    }

    override fun getUsersTransfer(phone: String?, area_id: String?) {
        model?.getUsersTransfer(phone, area_id, object : RequestDataCallback<UsersTransferResp>() {
            override fun onSuccess(obj: UsersTransferResp?) {
                super.onSuccess(obj)
                // Stamps the queried number onto the response so the view knows which phone it
                // belongs to. The double-bang throws inside this callback if phone is null when a
                // response arrives.
                obj?.phone = phone!!
                mView?.getUsersTransferSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.getUsersTransferFail(errorCode, errorMessage)
            }
        })
    }

    override fun querySearchHistory(){
        // Wraps the DAO's own stream: its first emitted list is forwarded, and the outer stream
        // completes right after, so the view gets one snapshot. If the database or DAO is null,
        // the double-bang throws inside create. RxJava routes that exception to onError and so to
        // queryFailed.
        Observable.create<List<PhoneSearchHistory>> {e ->
            DBHelper.getInstance().getZTDatabase()?.getPhoneSearchHistoryDao()?.getAllHistory(50)!!
                    .subscribe {
                        e.onNext(it)
                        e.onComplete()
                    }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<PhoneSearchHistory>> {
                    override fun onSubscribe(d: Disposable) {
                        Log.e("dadas", "onSubscribe")
                    }

                    override fun onNext(phoneSearchHistory: List<PhoneSearchHistory>) {
                        // False tells the view that this list comes from the unfiltered query, not
                        // the edit-driven one.
                        mView?.querySuccessful(phoneSearchHistory, false)
                    }

                    override fun onError(e: Throwable) {
                        mView?.queryFailed(false)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Uses the same one-shot pattern as querySearchHistory, filtered by the typed text. isValidate
     * is passed unchanged to both success and failure so the view can tell which context asked.
     */
    override fun querySearchHistoryByEdit(editText: String?, isValidate: Boolean?) {
        Observable.create<List<PhoneSearchHistory>> {e ->
            DBHelper.getInstance().getZTDatabase()?.getPhoneSearchHistoryDao()?.getHistoryByEdit(editText)!!
                    .subscribe {
                        e.onNext(it)
                        e.onComplete()
                    }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<PhoneSearchHistory>> {
                    override fun onSubscribe(d: Disposable) {
                        Log.e("dadas", "onSubscribe")
                    }

                    override fun onNext(phoneSearchHistory: List<PhoneSearchHistory>) {
                        mView?.querySuccessful(phoneSearchHistory, isValidate)
                    }

                    override fun onError(e: Throwable) {
                        mView?.queryFailed(isValidate)
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun insertSearchHistory(searchHistory: PhoneSearchHistory?) {
        // Emits no items: the stream completes once the insert returns, so onComplete means
        // success. If the database or DAO is null, the safe calls skip the insert and the stream
        // still completes, reporting success. An exception thrown by insert goes to onError and so
        // to insertFailed.
        Flowable.create<Any>({
            DBHelper.getInstance().getZTDatabase()?.getPhoneSearchHistoryDao()?.insert(searchHistory)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any> {
                    override fun onComplete() {
                        mView?.insertSuccessful()
                    }

                    // No request is made here, and none is needed, because this stream only ever
                    // signals completion or error.
                    override fun onSubscribe(s: Subscription) {
                    }

                    override fun onNext(t: Any?) {

                    }

                    override fun onError(t: Throwable) {
                        mView?.insertFailed()
                    }

                })
    }

    override fun clearSearchHistory() {
        // Follows the same completion-only pattern as insertSearchHistory, but asks the DAO to
        // delete all stored history rows.
        Flowable.create<Any>({
            DBHelper.getInstance().getZTDatabase()?.getPhoneSearchHistoryDao()?.deleteAll()
            it.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any> {
                    override fun onComplete() {
                        mView?.clearSuccseeful()
                    }

                    override fun onSubscribe(s: Subscription) {
                    }

                    override fun onNext(t: Any?) {

                    }

                    override fun onError(t: Throwable) {
                        mView?.clearFailed()
                    }

                })
    }


}
