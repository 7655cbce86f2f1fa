package com.alnofen.zhiting.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.app.main.framework.entity.HomeCompanyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: homes/companies (localId is the row id, id the cloud id) and the
 * Bluetooth devices added to a home (by the home's localId).
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "zhiting_local.db";
    private static final String HOME = "home_company";
    private static final String DEVICE = "device";
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** One per application context (a new application, as under tests, gets its own). */
    public static synchronized DBManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new DBManager(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HOME + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, area_id INTEGER, "
                + "area_type INTEGER, name TEXT, is_bind_sa INTEGER, sa_user_token TEXT, bssid TEXT, sa_lan_address TEXT, "
                + "sa_id TEXT, user_id INTEGER, cloud_user_id INTEGER)");
        db.execSQL("CREATE TABLE " + DEVICE + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, home_local_id INTEGER, "
                + "name TEXT, model TEXT, bt_type INTEGER, bt_mac TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDb() {
        getWritableDatabase();
    }

    /* ---------- homes / companies ---------- */

    public List<HomeCompanyBean> queryHomeCompanyList() {
        List<HomeCompanyBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(HOME, null, null, null, null, null, "local_id")) {
            while (c.moveToNext()) {
                HomeCompanyBean bean = new HomeCompanyBean();
                bean.setLocalId(c.getLong(c.getColumnIndexOrThrow("local_id")));
                bean.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                bean.setArea_id(c.getLong(c.getColumnIndexOrThrow("area_id")));
                bean.setArea_type(c.getInt(c.getColumnIndexOrThrow("area_type")));
                bean.setName(c.getString(c.getColumnIndexOrThrow("name")));
                bean.setIs_bind_sa(c.getInt(c.getColumnIndexOrThrow("is_bind_sa")) == 1);
                bean.setSa_user_token(c.getString(c.getColumnIndexOrThrow("sa_user_token")));
                bean.setBssid(c.getString(c.getColumnIndexOrThrow("bssid")));
                bean.setSa_lan_address(c.getString(c.getColumnIndexOrThrow("sa_lan_address")));
                bean.setSa_id(c.getString(c.getColumnIndexOrThrow("sa_id")));
                bean.setUser_id(c.getInt(c.getColumnIndexOrThrow("user_id")));
                bean.setCloud_user_id(c.getInt(c.getColumnIndexOrThrow("cloud_user_id")));
                list.add(bean);
            }
        }
        return list;
    }

    /** The cloud's fields of a home; the phone's own (local id, bssid) and unknown ones are left out. */
    private static ContentValues cloudValues(HomeCompanyBean bean) {
        ContentValues v = new ContentValues();
        v.put("id", bean.getId());
        if (bean.getArea_id() > 0) v.put("area_id", bean.getArea_id());
        v.put("area_type", bean.getArea_type());
        v.put("name", bean.getName());
        v.put("is_bind_sa", bean.isIs_bind_sa() ? 1 : 0);
        if (bean.getSa_user_token() != null) v.put("sa_user_token", bean.getSa_user_token());
        v.put("sa_lan_address", bean.getSa_lan_address());
        v.put("sa_id", bean.getSa_id());
        v.put("user_id", bean.getUser_id());
        v.put("cloud_user_id", bean.getCloud_user_id());
        return v;
    }

    public void insertCloudHomeCompany(HomeCompanyBean bean) {
        ContentValues v = cloudValues(bean);
        v.put("bssid", bean.getBssid());
        bean.setLocalId(getWritableDatabase().insert(HOME, null, v));
    }

    /** Updates the row whose cloud id, or area id, is the bean's cloud id. */
    public void updateHomeCompanyByCloudId(HomeCompanyBean bean) {
        String id = String.valueOf(bean.getId());
        getWritableDatabase().update(HOME, cloudValues(bean), "id = ? OR area_id = ?", new String[]{id, id});
    }

    public void removeFamilyByCloudId(long id) {
        getWritableDatabase().delete(HOME, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Removes the homes synced for another cloud user; local-only homes (no cloud user) stay. */
    public void removeFamilyNotPresentUserFamily(int cloudUserId) {
        getWritableDatabase().delete(HOME, "cloud_user_id > 0 AND cloud_user_id != ?", new String[]{String.valueOf(cloudUserId)});
    }

    public void updateHomeMacAddress(Long localId, String bssid) {
        if (localId == null) return;
        ContentValues v = new ContentValues();
        v.put("bssid", bssid);
        getWritableDatabase().update(HOME, v, "local_id = ?", new String[]{String.valueOf(localId)});
    }

    public void updateSATokenByLocalId(long localId, String token) {
        ContentValues v = new ContentValues();
        v.put("sa_user_token", token);
        getWritableDatabase().update(HOME, v, "local_id = ?", new String[]{String.valueOf(localId)});
    }

    /* ---------- devices ---------- */

    public void insertDevice(DeviceMultipleBean bean, long homeLocalId) {
        ContentValues v = new ContentValues();
        v.put("home_local_id", homeLocalId);
        v.put("name", bean.getName());
        v.put("model", bean.getModel());
        v.put("bt_type", bean.getBtType());
        v.put("bt_mac", bean.getBtMac());
        getWritableDatabase().insert(DEVICE, null, v);
    }

    /** Devices of the home whose area id, or cloud id, is areaId; onlyBt keeps the Bluetooth ones (btType 1). */
    public List<DeviceMultipleBean> queryDeviceListByAreaId(long areaId, boolean onlyBt) {
        String id = String.valueOf(areaId);
        return queryDevices("SELECT d.* FROM " + DEVICE + " d JOIN " + HOME + " h ON d.home_local_id = h.local_id"
                + " WHERE (h.area_id = ? OR h.id = ?)" + (onlyBt ? " AND d.bt_type = 1" : "") + " ORDER BY d.local_id", id, id);
    }

    public DeviceMultipleBean getDeviceMultipleBeanByMac(String mac) {
        List<DeviceMultipleBean> list = queryDevices("SELECT * FROM " + DEVICE + " WHERE bt_mac = ? LIMIT 1", mac);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<DeviceMultipleBean> queryDevices(String sql, String... args) {
        List<DeviceMultipleBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                DeviceMultipleBean bean = new DeviceMultipleBean(1);
                bean.setName(c.getString(c.getColumnIndexOrThrow("name")));
                bean.setModel(c.getString(c.getColumnIndexOrThrow("model")));
                bean.setBtType(c.getInt(c.getColumnIndexOrThrow("bt_type")));
                bean.setBtMac(c.getString(c.getColumnIndexOrThrow("bt_mac")));
                list.add(bean);
            }
        }
        return list;
    }
}
