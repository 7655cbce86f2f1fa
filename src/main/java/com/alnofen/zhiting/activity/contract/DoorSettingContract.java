/*
 * Declares empty public Presenter and View interfaces and a package-private Model, with Presenter
 * bound to this View.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class DoorSettingContract {

    public interface Presenter extends  BasePresenter<View>{

    }

    public interface View extends  BaseView{

    }

    interface Model{

    }

}
