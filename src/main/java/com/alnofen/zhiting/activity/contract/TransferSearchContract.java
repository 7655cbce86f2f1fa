/*
 * Mixes network lookups with a local search history. The network lookups search areas by phone,
 * fetch a user's Wi-Fi, and fetch a user's transfer data for a phone and an area id. The local
 * history of PhoneSearchHistory records can be queried, inserted into and cleared. The history
 * callbacks take no error code or message; they only report success or failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.SearchAreasResp;
import com.alnofen.zhiting.entity.UsersTransferResp;
import com.alnofen.zhiting.entity.UsersWifiResp;
import com.alnofen.zhiting.room.table.PhoneSearchHistory;

import java.util.List;

public class TransferSearchContract {
    public interface Presenter extends BasePresenter<View> {
        void searchAreas(String phone);

        void getUsersWifi(String phone);

        void getUsersTransfer(String phone, String areaId);

        void querySearchHistory();

        /**
         * The isValidate flag comes back unchanged in querySuccessful and queryFailed, so the view
         * can tell this filtered query apart from querySearchHistory.
         */
        void querySearchHistoryByEdit(String editText, Boolean isValidate);

        void insertSearchHistory(PhoneSearchHistory searchHistory);

        void clearSearchHistory();
    }

    public interface View extends BaseView {
        void searchAreasSuccess(SearchAreasResp searchAreasResp);

        void searchAreasFail(int errorCode, String msg);

        void getUsersWifiSuccess(UsersWifiResp usersWifiResp);

        void getUsersWifiFail(int errorCode, String msg);

        void getUsersTransferSuccess(UsersTransferResp usersTransferResp);

        void getUsersTransferFail(int errorCode, String msg);

        /**
         * Used by both history queries. The isValidate argument, as it comes back, is what tells
         * the two apart.
         */
        void querySuccessful(List<PhoneSearchHistory> searchHistories, Boolean isValidate);

        void queryFailed(Boolean isValidate);

        void insertSuccessful();

        void insertFailed();

        void clearSuccseeful();

        void clearFailed();
    }
}
