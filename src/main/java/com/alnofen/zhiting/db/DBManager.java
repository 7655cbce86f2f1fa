/*
 * Keeps the app's local SQLite data in five tables created at version 1. Every read goes through
 * rows(), which maps each cursor row by column name and then closes the cursor. Devices link to a
 * home through the home's local row id, so area lookups join through the home table. Door-lock
 * users, verifications and logs belong to a lock through its MAC, stored in iid or dl_id.
 * Verifications point to a user through user_id, which getUserById and getDLUserList use to attach
 * them.
 */
package com.alnofen.zhiting.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnofen.zhiting.entity.door_lock.DLLogBean;
import com.alnofen.zhiting.entity.door_lock.DLLogResponseBean;
import com.alnofen.zhiting.entity.door_lock.DLUserBean;
import com.alnofen.zhiting.entity.door_lock.DLVerificationBean;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.utils.ble.DLValUtil;
import com.app.main.framework.entity.HomeCompanyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The app's local database: homes/companies (localId is the row id, id the cloud id) and the
 * Bluetooth devices added to a home (by the home's localId); the door locks' users, verifications
 * and logs (by the lock's MAC).
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "zhiting_local.db";
    private static final String HOME = "home_company";
    private static final String DEVICE = "device";
    private static final String DL_USER = "dl_user";
    private static final String DL_VERIFICATION = "dl_verification";
    private static final String DL_LOG = "dl_log";
    /**
     * Shared helper; getInstance replaces it when it sees another application context.
     */
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        // SQLiteOpenHelper runs onCreate only for a new file. An existing file at this version
        // keeps its tables as they are.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** One per application context (a new application, as under tests, gets its own). */
    public static synchronized DBManager getInstance(Context context) {
        // The application context is kept rather than the caller's, so the singleton holds no
        // activity.
        Context app = context.getApplicationContext();
        // The old helper is not closed when it is replaced.
        if (instance == null || instance.context != app) instance = new DBManager(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // local_id is the phone's own key; id and area_id come from the cloud. is_bind_sa stores a
        // boolean as 0 or 1.
        db.execSQL("CREATE TABLE " + HOME + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, area_id INTEGER, "
                + "area_type INTEGER, name TEXT, is_bind_sa INTEGER, sa_user_token TEXT, bssid TEXT, sa_lan_address TEXT, "
                + "sa_id TEXT, user_id INTEGER, cloud_user_id INTEGER)");
        // home_local_id holds home_company.local_id. No constraint ties the two, and the home
        // deletes in this class do not touch this table.
        db.execSQL("CREATE TABLE " + DEVICE + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, home_local_id INTEGER, "
                + "name TEXT, model TEXT, bt_type INTEGER, bt_mac TEXT)");
        // iid is the lock's MAC. id is the user id that verifications refer to in user_id.
        db.execSQL("CREATE TABLE " + DL_USER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, role_type INTEGER, name TEXT, iid TEXT)");
        // dl_id is the lock's MAC. A verification is identified by number_id together with
        // number_type on one lock, and user_id is NULL while it is unbound.
        db.execSQL("CREATE TABLE " + DL_VERIFICATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dl_id TEXT, user_id INTEGER, "
                + "number_id INTEGER, number_type INTEGER, role_type INTEGER, number_name TEXT, password TEXT, "
                + "start_time INTEGER, end_time INTEGER, valid_time TEXT, create_time INTEGER)");
        // time holds milliseconds, and iid is the lock's MAC.
        db.execSQL("CREATE TABLE " + DL_LOG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, iid TEXT, event_type INTEGER, "
                + "number_type INTEGER, number_id INTEGER, time INTEGER, username TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Maps every row of the cursor, then closes it. */
    private static <T> List<T> rows(Cursor c, Function<Cursor, T> row) {
        List<T> list = new ArrayList<>();
        // The cursor is closed even when the mapper throws. An empty cursor gives an empty list.
        try (c) {
            while (c.moveToNext()) list.add(row.apply(c));
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow fails at once on an unknown column name instead of reading a bad
        // index.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    private static int integer(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    public void openDb() {
        // Opens the database and runs onCreate if the file is new. The result is discarded because
        // the helper caches the connection.
        getWritableDatabase();
    }

    /* ---------- homes / companies ---------- */

    public List<HomeCompanyBean> queryHomeCompanyList() {
        // Ordered by local_id, so homes come back in insertion order.
        return rows(getReadableDatabase().query(HOME, null, null, null, null, null, "local_id"), c -> {
            HomeCompanyBean bean = new HomeCompanyBean();
            bean.setLocalId(number(c, "local_id"));
            bean.setId(number(c, "id"));
            bean.setArea_id(number(c, "area_id"));
            bean.setArea_type(integer(c, "area_type"));
            bean.setName(text(c, "name"));
            // Only a stored 1 reads back as bound.
            bean.setIs_bind_sa(integer(c, "is_bind_sa") == 1);
            bean.setSa_user_token(text(c, "sa_user_token"));
            bean.setBssid(text(c, "bssid"));
            bean.setSa_lan_address(text(c, "sa_lan_address"));
            bean.setSa_id(text(c, "sa_id"));
            bean.setUser_id(integer(c, "user_id"));
            bean.setCloud_user_id(integer(c, "cloud_user_id"));
            return bean;
        });
    }

    /** The cloud's fields of a home; the phone's own (local id, bssid) and unknown ones are left out. */
    private static ContentValues cloudValues(HomeCompanyBean bean) {
        ContentValues v = new ContentValues();
        v.put("id", bean.getId());
        // An area_id of 0 or below is left out, so an update keeps the stored area id and an
        // insert leaves the column NULL.
        if (bean.getArea_id() > 0) v.put("area_id", bean.getArea_id());
        v.put("area_type", bean.getArea_type());
        v.put("name", bean.getName());
        v.put("is_bind_sa", bean.isIs_bind_sa() ? 1 : 0);
        // A null token is left out in the same way, so an update keeps the stored token.
        if (bean.getSa_user_token() != null) v.put("sa_user_token", bean.getSa_user_token());
        v.put("sa_lan_address", bean.getSa_lan_address());
        v.put("sa_id", bean.getSa_id());
        v.put("user_id", bean.getUser_id());
        v.put("cloud_user_id", bean.getCloud_user_id());
        return v;
    }

    public void insertCloudHomeCompany(HomeCompanyBean bean) {
        ContentValues v = cloudValues(bean);
        // bssid is written only on insert. Cloud updates leave it for updateHomeMacAddress.
        v.put("bssid", bean.getBssid());
        // insert returns the new local_id, or -1 on failure, and that value goes straight into the
        // bean.
        bean.setLocalId(getWritableDatabase().insert(HOME, null, v));
    }

    /** Updates the row whose cloud id, or area id, is the bean's cloud id. */
    public void updateHomeCompanyByCloudId(HomeCompanyBean bean) {
        String id = String.valueOf(bean.getId());
        // The same id is bound to both placeholders, so every row that matches either column is
        // updated.
        getWritableDatabase().update(HOME, cloudValues(bean), "id = ? OR area_id = ?", new String[]{id, id});
    }

    public void removeFamilyByCloudId(long id) {
        // Matches only the id column, unlike the update above, which also checks area_id.
        getWritableDatabase().delete(HOME, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Removes the homes synced for another cloud user; local-only homes (no cloud user) stay. */
    public void removeFamilyNotPresentUserFamily(int cloudUserId) {
        // Rows with cloud_user_id 0 or NULL stay, because > 0 is false for 0 and not true for
        // NULL.
        getWritableDatabase().delete(HOME, "cloud_user_id > 0 AND cloud_user_id != ?", new String[]{String.valueOf(cloudUserId)});
    }

    public void updateHomeMacAddress(Long localId, String bssid) {
        // A null local id writes nothing.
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
        // homeLocalId must be the home row's local_id, which is the value the area join matches.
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
        // For example, areaId 5 matches a home whose area_id or id is 5 and returns its devices in
        // insertion order. onlyBt adds the bt_type = 1 filter.
        return queryDevices("SELECT d.* FROM " + DEVICE + " d JOIN " + HOME + " h ON d.home_local_id = h.local_id"
                + " WHERE (h.area_id = ? OR h.id = ?)" + (onlyBt ? " AND d.bt_type = 1" : "") + " ORDER BY d.local_id", id, id);
    }

    public DeviceMultipleBean getDeviceMultipleBeanByMac(String mac) {
        // The first row SQLite returns is used, and no row gives null.
        List<DeviceMultipleBean> list = queryDevices("SELECT * FROM " + DEVICE + " WHERE bt_mac = ? LIMIT 1", mac);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<DeviceMultipleBean> queryDevices(String sql, String... args) {
        return rows(getReadableDatabase().rawQuery(sql, args), c -> {
            // Beans are built with constructor argument 1. Only name, model, Bluetooth type and
            // MAC are restored, not the local ids.
            DeviceMultipleBean bean = new DeviceMultipleBean(1);
            bean.setName(text(c, "name"));
            bean.setModel(text(c, "model"));
            bean.setBtType(integer(c, "bt_type"));
            bean.setBtMac(text(c, "bt_mac"));
            return bean;
        });
    }

    /* ---------- door-lock logs ---------- */

    /** Stores the entry (time in ms); returns its row id. */
    public long insertDoorLockLog(DLLogResponseBean bean) {
        ContentValues v = new ContentValues();
        v.put("iid", bean.getIid());
        v.put("event_type", bean.getEvent_type());
        v.put("number_type", bean.getNumber_type());
        v.put("number_id", bean.getNumber_id());
        // Stored as given; getDoorLockLogList treats the column as milliseconds.
        v.put("time", bean.getTime());
        v.put("username", bean.getUsername());
        return getWritableDatabase().insert(DL_LOG, null, v);
    }

    public void insertDLLog(DLLogBean bean) {
        // DLValUtil turns the raw command, data, time and device id into a response bean, which is
        // then stored like any other entry.
        insertDoorLockLog(DLValUtil.getDLLogResponseBean(bean.getCmd(), bean.getData(), bean.getTime(), bean.getDeviceId()));
    }

    /**
     * A lock's logs, newest first, page index (from 0) of size entries (all when size is 0); start and end in seconds
     * (0 = open), eventTypes empty = all. Times are returned in seconds.
     */
    public List<DLLogResponseBean> getDoorLockLogList(List<Integer> eventTypes, long start, long end, int size, int index, String mac) {
        // The lock's MAC is always the first argument, and each clause below appends its arguments
        // in the same order as its placeholders.
        StringBuilder sql = new StringBuilder("SELECT * FROM " + DL_LOG + " WHERE iid = ?");
        List<String> args = new ArrayList<>();
        args.add(mac);
        // The bounds are in seconds and the column in milliseconds, hence * 1000. For example,
        // start 60 becomes time >= 60000.
        if (start > 0) { sql.append(" AND time >= ?"); args.add(String.valueOf(start * 1000)); }
        if (end > 0) { sql.append(" AND time <= ?"); args.add(String.valueOf(end * 1000)); }
        if (eventTypes != null && !eventTypes.isEmpty()) {
            sql.append(" AND event_type IN (");
            // One placeholder per type. For example, types [1, 3] give IN (?,?) with the arguments
            // 1 and 3.
            for (int i = 0; i < eventTypes.size(); i++) { sql.append(i == 0 ? "?" : ",?"); args.add(String.valueOf(eventTypes.get(i))); }
            sql.append(")");
        }
        // id DESC puts the later-inserted entry first when two entries share a time, which keeps
        // page boundaries stable.
        sql.append(" ORDER BY time DESC, id DESC");
        // For example, size 20 and index 2 add LIMIT 20 OFFSET 40, which gives entries 41 to 60.
        if (size > 0) { sql.append(" LIMIT ? OFFSET ?"); args.add(String.valueOf(size)); args.add(String.valueOf(index * size)); }
        return rows(getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0])), c -> {
            DLLogResponseBean bean = new DLLogResponseBean();
            bean.setId(number(c, "id"));
            bean.setIid(text(c, "iid"));
            bean.setEvent_type(integer(c, "event_type"));
            bean.setNumber_type(integer(c, "number_type"));
            bean.setNumber_id(integer(c, "number_id"));
            // Integer division back to seconds drops the milliseconds. For example, 60999 becomes
            // 60.
            bean.setTime(number(c, "time") / 1000);
            bean.setUsername(text(c, "username"));
            return bean;
        });
    }

    /* ---------- door-lock verifications ---------- */

    public long insertDLVerification(DLVerificationBean bean) {
        ContentValues v = new ContentValues();
        v.put("dl_id", bean.getDl_id());
        // A user_id of 0 or below is left out, so the column stays NULL, the unbound state.
        if (bean.getUser_id() > 0) v.put("user_id", bean.getUser_id());
        v.put("number_id", bean.getNumber_id());
        v.put("number_type", bean.getNumber_type());
        v.put("role_type", bean.getRole_type());
        v.put("number_name", bean.getNumber_name());
        v.put("password", bean.getPassword());
        v.put("start_time", bean.getStart_time());
        v.put("end_time", bean.getEnd_time());
        v.put("valid_time", bean.getValid_time());
        v.put("create_time", bean.getCreate_time());
        return getWritableDatabase().insert(DL_VERIFICATION, null, v);
    }

    public DLVerificationBean getDLVerification(int numberId, int numberType, String mac) {
        // Returns the first match in number_type, number_id order, or null.
        List<DLVerificationBean> list = queryVerifications("number_id = ? AND number_type = ? AND dl_id = ?",
                String.valueOf(numberId), String.valueOf(numberType), mac);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The lock's verifications of a role type (0 or less = all). */
    public List<DLVerificationBean> getDLVerification(int roleType, String mac) {
        return roleType > 0 ? queryVerifications("role_type = ? AND dl_id = ?", String.valueOf(roleType), mac)
                : getDLVerificationByDLId(mac);
    }

    public List<DLVerificationBean> getDLVerificationByDLId(String mac) {
        return queryVerifications("dl_id = ?", mac);
    }

    public void removeDLVerificationByDLId(String mac) {
        getWritableDatabase().delete(DL_VERIFICATION, "dl_id = ?", new String[]{mac});
    }

    public void removeDLVerificationById(int numberId, int numberType, String mac) {
        getWritableDatabase().delete(DL_VERIFICATION, "number_id = ? AND number_type = ? AND dl_id = ?",
                new String[]{String.valueOf(numberId), String.valueOf(numberType), mac});
    }

    public void removeDLVerificationByIdInterval(int startId, int endId, int numberType, String mac) {
        // BETWEEN includes both ends. For example, 3 to 5 removes numbers 3, 4 and 5 of that type
        // on the lock.
        getWritableDatabase().delete(DL_VERIFICATION, "number_id BETWEEN ? AND ? AND number_type = ? AND dl_id = ?",
                new String[]{String.valueOf(startId), String.valueOf(endId), String.valueOf(numberType), mac});
    }

    /** Unbinds the verification from the user; returns the rows changed. */
    public int updateDLVerificationUserId(Integer userId, Integer numberType, Integer numberId, String mac) {
        ContentValues v = new ContentValues();
        // NULL rather than 0 keeps the row out of every query by user_id.
        v.putNull("user_id");
        // The user must also match, so a verification bound to someone else stays. A result of 0
        // means nothing matched.
        return getWritableDatabase().update(DL_VERIFICATION, v, "user_id = ? AND number_type = ? AND number_id = ? AND dl_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(numberType), String.valueOf(numberId), mac});
    }

    /**
     * Returns the rows changed; 0 means the lock has no such verification.
     */
    public int updateVerificationName(String name, String numberId, String numberType, String iid) {
        ContentValues v = new ContentValues();
        v.put("number_name", name);
        return getWritableDatabase().update(DL_VERIFICATION, v, "number_id = ? AND number_type = ? AND dl_id = ?",
                new String[]{numberId, numberType, iid});
    }

    /** Binds the verifications to the user; returns how many were found. */
    public int updateVerification(long userId, List<DLVerificationBean> list, String iid) {
        // Counts the rows updated across all beans. Beans not on this lock add nothing.
        int count = 0;
        ContentValues v = new ContentValues();
        v.put("user_id", userId);
        for (DLVerificationBean bean : list) {
            // One update per bean, each reusing the same ContentValues.
            count += getWritableDatabase().update(DL_VERIFICATION, v, "number_id = ? AND number_type = ? AND dl_id = ?",
                    new String[]{String.valueOf(bean.getNumber_id()), String.valueOf(bean.getNumber_type()), iid});
        }
        return count;
    }

    private List<DLVerificationBean> queryVerifications(String where, String... args) {
        // Sorted by number_type, then by number_id.
        return rows(getReadableDatabase().query(DL_VERIFICATION, null, where, args, null, null, "number_type, number_id"), c -> {
            DLVerificationBean bean = new DLVerificationBean();
            int userId = c.getColumnIndexOrThrow("user_id");
            // Read by index so that NULL stays null instead of becoming 0.
            bean.setUser_id(c.isNull(userId) ? null : c.getLong(userId));
            bean.setNumber_id(integer(c, "number_id"));
            bean.setNumber_type(integer(c, "number_type"));
            bean.setRole_type(integer(c, "role_type"));
            bean.setNumber_name(text(c, "number_name"));
            bean.setDl_id(text(c, "dl_id"));
            bean.setPassword(text(c, "password"));
            bean.setStart_time(number(c, "start_time"));
            bean.setEnd_time(number(c, "end_time"));
            bean.setValid_time(text(c, "valid_time"));
            bean.setCreate_time(number(c, "create_time"));
            return bean;
        });
    }

    /* ---------- door-lock users ---------- */

    public long insertDLUser(DLUserBean bean) {
        ContentValues v = new ContentValues();
        v.put("role_type", bean.getRole_type());
        v.put("name", bean.getName());
        v.put("iid", bean.getIid());
        return getWritableDatabase().insert(DL_USER, null, v);
    }

    public int updateDLUserName(String name, long id) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        return getWritableDatabase().update(DL_USER, v, "id = ?", new String[]{String.valueOf(id)});
    }

    public DLUserBean getUserByIdWithoutV(long userId, String mac) {
        // Returns the user row only; the verifications are left unset.
        List<DLUserBean> list = queryUsers("id = ? AND iid = ?", String.valueOf(userId), mac);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The user with their verifications. */
    public DLUserBean getUserById(long id, String mac) {
        DLUserBean user = getUserByIdWithoutV(id, mac);
        // Verifications are matched by user id on the same lock. A missing user returns null
        // without a second query.
        if (user != null) user.setVerifications(queryVerifications("user_id = ? AND dl_id = ?", String.valueOf(id), mac));
        return user;
    }

    /** The lock's users of a role type (-1 = all), each with their verifications. */
    public List<DLUserBean> getDLUserList(String mac, int roleType) {
        // -1 selects every role; any other value must match role_type exactly.
        List<DLUserBean> list = roleType == -1 ? queryUsers("iid = ?", mac) : queryUsers("iid = ? AND role_type = ?", mac, String.valueOf(roleType));
        // Runs one verification query per user.
        for (DLUserBean user : list) user.setVerifications(queryVerifications("user_id = ? AND dl_id = ?", String.valueOf(user.getId()), mac));
        return list;
    }

    public int removeDLUserById(long id, String iid) {
        // The lock's MAC is part of the match, so an id from another lock deletes nothing. The
        // user's verifications are not removed.
        return getWritableDatabase().delete(DL_USER, "id = ? AND iid = ?", new String[]{String.valueOf(id), iid});
    }

    /** Removes the user that the verification is bound to. */
    public void removeDLUserByNumberIDType(int numberType, int numberId, String iid) {
        // The subquery finds the user_id bound to that verification on this lock. iid is passed
        // twice, once for each table's MAC column. The verification row stays, and a NULL user_id
        // matches no user.
        getWritableDatabase().delete(DL_USER, "iid = ? AND id IN (SELECT user_id FROM " + DL_VERIFICATION
                        + " WHERE number_type = ? AND number_id = ? AND dl_id = ?)",
                new String[]{iid, String.valueOf(numberType), String.valueOf(numberId), iid});
    }

    private List<DLUserBean> queryUsers(String where, String... args) {
        return rows(getReadableDatabase().query(DL_USER, null, where, args, null, null, "id"), c -> {
            // The constructor takes role type, name and iid; the row id is set afterwards.
            DLUserBean bean = new DLUserBean(integer(c, "role_type"),
                    text(c, "name"), text(c, "iid"));
            bean.setId(number(c, "id"));
            return bean;
        });
    }
}
