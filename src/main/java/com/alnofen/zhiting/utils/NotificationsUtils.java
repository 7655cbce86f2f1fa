/*
 * Manages the app's single notification channel and turns incoming WebSocket text into
 * message-center system notifications. handleWebSocketMessage parses the JSON twice. The first
 * pass reads only the envelope's type and event_type. Only for type "event" with event_type
 * "message_center" does a second, typed pass extract the message, which is shown if its pop-up
 * flag is set. showMessageCenterMessageSystemNotification builds a notification that opens the
 * message detail screen. CHANNEL_ID is shared by channel creation, deletion, the settings intent
 * and the notification builder, so all of them must use the same value.
 */
package com.alnofen.zhiting.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.config.Constant;
import com.app.main.framework.gsonutils.GsonConverter;
import com.google.gson.reflect.TypeToken;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.MessageCenterMessageDetailActivity;
import com.alnofen.zhiting.entity.mine.MessageCenterBean;
import com.alnofen.zhiting.entity.ws_response.WSBaseResponseBean;
import com.alnofen.zhiting.entity.ws_response.WSMessageCenterResponseBean;

public class NotificationsUtils {
    /**
     * Changing this value makes the code create, delete and post to a different channel than any
     * channel already registered under the old ID.
     */
    private static final String CHANNEL_ID = "Default";
    private static final String CHANNEL_NAME = "消息中心";

    // 判断是否有推送权限
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // 跳转到APP设置
    public static void gotoNotificationSetting(Context context) {
        // The "package:" URI selects this app's details screen rather than the general settings
        // list.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        context.startActivity(i);
    }

    // Android 10以上判断渠道是否允许气泡，否则判断应用通知是否开启
    public static boolean isNotificationChannelEnabled(Context context) {
        // On API 29 and later the result reflects only whether the channel allows bubbles. Earlier
        // versions fall back to the app-wide notification switch.
        NotificationChannel persistence = NotificationManagerCompat.from(context).getNotificationChannel(CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return persistence.canBubble();
        }
        return isNotificationEnabled(context);
    }

    // 跳转到渠道设置
    public static void gotoNotificationChannelSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        // Both extras are needed so the settings screen opens this app's channel page.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, CHANNEL_ID);
        context.startActivity(intent);
    }

    /**
     * 创建渠道
     */
    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道属性
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // 创建通知消息通知 8.0以上 channelId必须
    public static void showMessageCenterMessageSystemNotification(Context context, MessageCenterBean showBean) {

        if (showBean == null) {
            return;
        }


        LogUtil.e("----------- 创建 通知 的 消息bean == " + showBean);

        // The whole message travels to the detail screen as a Serializable extra under the key
        // "bean".
        Intent intent = new Intent(context, MessageCenterMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", showBean);
        intent.putExtras(bundle);

        String title = "";
        String content = "";

        if (!showBean.getTitle().isEmpty()) {
            title = showBean.getTitle();
        }
        if (!showBean.getContent().isEmpty()) {
            content = showBean.getContent();
        }
        // The message id is both the PendingIntent request code and the notification id. Two
        // messages with id 7 therefore share one notification slot: the second replaces the first,
        // and FLAG_UPDATE_CURRENT makes a tap open the second bean.
        int id = showBean.getId();

        PendingIntent pendingIntent;

        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {

            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_app)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(id, builder.build());

    }


    public static void deleteNotificationChannel(Context context) {
        // 渠道只在 API 26+ 存在
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // After deletion, notifications posted with CHANNEL_ID on API 26 and later need
            // createNotificationChannel to run again.
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
    }

    /**
     * 推送消息处理，判断是否需要开启通知
     */
    public static void handleWebSocketMessage(Context context, String webSocketMessage) {

        // A null context or empty text is ignored silently.
        if (!TextUtils.isEmpty(webSocketMessage) && context != null) {
            try {

                // The raw type leaves the payload untyped; this pass exists only to read the
                // routing fields.
                WSBaseResponseBean wsBaseResponseBean = GsonConverter.getGson().fromJson(webSocketMessage, new TypeToken<WSBaseResponseBean>() {
                }.getType());

                if (wsBaseResponseBean == null) {
                    return;
                }

                String type = wsBaseResponseBean.getType();
                String event_type = wsBaseResponseBean.getEvent_type();

                if (type == null) {
                    return;
                }

                // Both comparisons ignore case, so {"type":"EVENT","event_type":"Message_Center"}
                // qualifies.
                if (type.equalsIgnoreCase("event") && !TextUtils.isEmpty(event_type) && event_type.equalsIgnoreCase("message_center")) {

                    // The second parse re-reads the same text so that data deserializes as
                    // WSMessageCenterResponseBean.
                    WSBaseResponseBean<WSMessageCenterResponseBean> messageBeanWSBase = GsonConverter.getGson().fromJson(webSocketMessage, new TypeToken<WSBaseResponseBean<WSMessageCenterResponseBean>>() {
                    }.getType());

                    MessageCenterBean messageBean = messageBeanWSBase.getData().getMessage();

                    LogUtil.e("收到WebSocket发送的消息中心消息 == " + messageBean.toString());

                    if (messageBean.getPop_up()) {

                        // If the current home's id is 0L, its area id is used instead. For
                        // example, id 0 and area id 42 give homeId 42.
                        messageBean.setHomeId((Constant.CurrentHome.getId() == 0L) ? Constant.CurrentHome.getArea_id() : Constant.CurrentHome.getId());
                        NotificationsUtils.showMessageCenterMessageSystemNotification(context, messageBean);
                    }

                }

            } catch (Exception e) {

                // Malformed JSON or missing nested fields end here, and no notification is shown.
                e.printStackTrace();

            }

        }
    }

}
