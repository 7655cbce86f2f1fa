/*
 * Fetches a share code from the presenter for the home and Wi-Fi held by the hosting
 * ReceiveDeviceActivity. It packs that code with the home's LAN address, area id, name and SA id
 * into JSON and shows it as a QR code. initData reads the activity state and starts loadData, and
 * the presenter answers through generalQRCodeSuccess or generalQRCodeError. The generated bitmap
 * is kept in qrBitmap, which saveImage requires and onDestroy recycles. Saving draws the code and
 * the two caption lines onto a copy of a background drawable and writes it to the app's files
 * directory once the write-storage permission check succeeds.
 */
package com.alnofen.zhiting.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.DateUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BasePermissionsFragment
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.fileutil.BaseFileUtil
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.comfig.HttpConfig
import com.app.main.framework.imageutil.BaseBitmapUtil
import com.king.zxing.util.CodeUtils
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.ReceiveDeviceActivity
import com.alnofen.zhiting.entity.GenerateCodeJson
import com.alnofen.zhiting.entity.QRCodeBean
import com.alnofen.zhiting.entity.WifiBean
import com.alnofen.zhiting.event.StepEvent
import com.alnofen.zhiting.fragment.contract.ShareQRCodeContract
import com.alnofen.zhiting.fragment.presenter.ShareQRCodePresenter

import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * 分享二维码
 */
class ShareQRCodeFragment : MVPBaseFragment<ShareQRCodeContract.View, ShareQRCodePresenter>(), ShareQRCodeContract.View {
    @BindView(R.id.iv_qrcode)
    @JvmField
    var ivQRCode: ImageView? = null

    @BindView(R.id.ll_tips)
    @JvmField
    var llTips: LinearLayout? = null

    @BindView(R.id.tv_receive_home)
    @JvmField
    var tvReceiveHome: TextView? = null

    @BindView(R.id.tv_general_time)
    @JvmField
    var tvGeneralTime: TextView? = null

    @BindView(R.id.cardView)
    @JvmField
    var cardView: CardView? = null

    @BindView(R.id.tv_save)
    @JvmField
    var tvSave: TextView? = null

    /**
     * Holds the last generated QR bitmap; it stays null until a successful response, which makes
     * saveImage refuse, and is recycled and cleared in onDestroy.
     */
    private var qrBitmap: Bitmap? = null
    private var mWifiBean: WifiBean? = null//当前wifi
    private var mHomeBean: HomeCompanyBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_share_qr

    override fun initData() {
        super.initData()
        // The cast to ReceiveDeviceActivity? yields null beans when the fragment is detached, and
        // throws ClassCastException under any other host activity.
        mWifiBean = (activity as ReceiveDeviceActivity?)?.currentWifi
        mHomeBean = (activity as ReceiveDeviceActivity?)?.currentHome
        tvReceiveHome?.text = String.format(UiUtil.getString(R.string.str_receive_home), mHomeBean?.name)
        // The generation time shows "--" until a code has actually been drawn.
        tvGeneralTime?.text = String.format(UiUtil.getString(R.string.str_general_time), "--")
        loadData()
    }

    private fun loadData() {
        showLoadingView()
        // The area id falls back to the home id when it is not positive: area_id 0 with id 5 sends
        // 5, while area_id 12 sends 12.
        val areaId: Long = mHomeBean?.area_id ?: 0
        // The token and Area-ID headers are registered on HttpConfig before the presenter call is
        // made.
        HttpConfig.addHeader(mHomeBean?.sa_user_token)
        HttpConfig.addAreaIdHeader("Area-ID", mHomeBean?.id.toString())
        mPresenter?.generalQRCode(
            mHomeBean?.user_id,
            if (areaId > 0) areaId else mHomeBean?.id,
            mWifiBean,
            mHomeBean,
        )
    }

    override fun generalQRCodeSuccess(data: QRCodeBean?) {
        hideLoadingView()
        // A missing or blank code ends here with a toast, leaving any earlier bitmap and time
        // stamp untouched.
        if (data?.code.isNullOrBlank()) {
            ToastUtil.show("获取二维码失败")
            return
        }
        val currentActivity =
            activity as ReceiveDeviceActivity?
        val currentHome = currentActivity?.currentHome
        // The payload reads the activity's current home again and defaults area_id to 0 when that
        // home is missing; type 1 and saId are set on it afterwards.
        val json = GenerateCodeJson(
            data?.code,
            currentHome?.sa_lan_address,
            currentHome?.area_id ?: 0,
            currentHome?.name,
        )
        json.type = 1
        json.saId = currentHome?.sa_id
        // The JSON text is encoded into a square QR bitmap 140 dp on a side, converted to pixels
        // by UiUtil.dip2px.
        val codeBmp = CodeUtils.createQRCode(GsonConverter.gson.toJson(json), UiUtil.dip2px(140))
        qrBitmap = codeBmp
        // Only a live, non-recycled bitmap is shown, and only then is "--" replaced with the
        // current time in yyyy-MM-dd HH:mm:ss.
        if (qrBitmap != null && !qrBitmap!!.isRecycled) {
            ivQRCode?.setImageBitmap(qrBitmap)
            tvGeneralTime?.text = String.format(
                UiUtil.getString(R.string.str_general_time),
                DateUtil.dateToString(Date(), "yyyy-MM-dd HH:mm:ss")
            )
        }
    }

    override fun generalQRCodeError(errorCode: Int, msg: String?) {
        hideLoadingView()
        ToastUtil.show(msg)
    }

    /**
     * Back closes the host activity, previous posts StepEvent(0) on the default EventBus, and save
     * starts the export.
     */
    @OnClick(R.id.tv_back, R.id.tv_prev, R.id.tv_save)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> activity?.finish()
            R.id.tv_prev -> {
                EventBus.getDefault().post(StepEvent(0))
            }
            R.id.tv_save -> {
                saveImage()
            }
        }
    }

    private fun saveImage() {
        // Without a generated code there is nothing to export, so no permission request is made.
        if (null == qrBitmap) {
            ToastUtil.show("保存失败，二维码不存在")
            return
        }

        // saveBitmap runs only from the permission success callback; a denial produces no toast
        // here.
        checkWriteStorageTask(object : BasePermissionsFragment.OnPermissionListener {
            override fun onSuccess() {
                saveBitmap()
            }
        })
    }

    private fun saveBitmap() {
        try {
            // Captions are taken from the on-screen TextViews so the saved image matches the
            // screen; any exception from decoding, drawing or writing ends in the failure toast.
            val bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_share_qrcode)
            tvSave?.visibility = View.VISIBLE
            val combinedImage = combineBitmap(
                bgBitmap,
                qrBitmap,
                tvReceiveHome?.text.toString(),
                tvGeneralTime?.text.toString()
            )
            // The boolean returned by BaseFileUtil.saveBitmap picks the success or failure toast.
            val isSaveSuc = BaseFileUtil.saveBitmap(
                combinedImage,
                activity?.getFilesDir()?.absolutePath,
                true
            )
            ToastUtil.show(if (isSaveSuc) "保存成功" else "保存失败")
        } catch (e: Exception) {
            ToastUtil.show("保存失败")
        }
    }

    /**
     * 在背景图副本上绘制二维码和文字
     */
    private fun combineBitmap(
        bgBitmap: Bitmap?,
        qrCodeBitmap: Bitmap?,
        homeName: String?,
        time: String?
    ): Bitmap? {
        //二维码、图片无需要绘制
        if (null == qrCodeBitmap || null == bgBitmap) {
            // If either bitmap is missing, null is returned, and saveBitmap passes that null on to
            // BaseFileUtil.saveBitmap.
            return null
        }
        val padding = UiUtil.dip2px(20)
        // Drawing happens on a mutable ARGB_8888 copy because Canvas requires a mutable bitmap and
        // a decoded resource is immutable.
        val bgCopy = bgBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val bgWidth = bgBitmap.width
        val bgHeight = bgBitmap.height
        val combinedCanvas = Canvas(bgCopy)
        val paint = TextPaint()
        paint.textSize = UiUtil.dip2px(30).toFloat()
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        // The title is centred at half the background width, with the first line's baseline at y =
        // 140 px.
        var baseX = bgWidth / 2f
        var baseY = 140f
        val titleStrH = measureTextHeight(paint)
        combinedCanvas.drawText(
            "分享二维码给好友扫码",
            baseX,
            baseY,
            paint
        )
        paint.getFontMetrics().let {
            // The second title line sits one font height (descent minus ascent) lower, for example
            // 140 + 80 = 220 if the 30 dp font measures 80 px.
            baseY = it.descent - it.ascent + baseY
        }
        combinedCanvas.drawText("即可转出设备", baseX, baseY, paint)
        // baseY is reset to the top of the code area at two title heights plus 40 px, for example
        // 2*80+40 = 200, independent of the 140 px offset above.
        baseY = (titleStrH * 2 + 40).toFloat()
        //绘制二维码相关
        val qrCodeRightX = bgWidth - padding
        val qrCodeBottomY = bgHeight - padding
        // This reserves room below the code for the captions: 140 px plus two 15 dp lines with 20
        // px gaps, for example 140 + 2*(40+20) = 260 when a line measures 40 px.
        val textAreaHeight = 140 + 2 * (measureTextHeight(TextPaint().apply { textSize = UiUtil.dip2px(15).toFloat() }) + 20)
        // The side is the smaller of the width between the paddings and the height left below
        // baseY after the bottom padding and caption area; with width 1080, height 1920, padding
        // 60, baseY 200 and captions 260 that is min(960, 1400) = 960.
        val qrCodeSide = minOf(qrCodeRightX - padding, qrCodeBottomY - baseY.toInt() - textAreaHeight)
        val qrCodeBmpChange = BaseBitmapUtil.zoomImg(qrCodeBitmap, qrCodeSide, qrCodeSide)
        val qrCodeWidth = qrCodeBmpChange?.width ?: 0
        val qrCodeHeight = qrCodeBmpChange?.height ?: 0
        val realQRCodeX = padding
        val realQRCodeY = baseY + padding
        val realQRCodeRightX = qrCodeRightX
        val realQRCodeBottomY = baseY + qrCodeHeight
        // The white card spans from the left padding to qrCodeRightX, and from baseY plus padding
        // down to baseY plus the scaled code height.
        val dstRect = Rect(
            realQRCodeX,
            realQRCodeY.toInt(),
            realQRCodeRightX,
            realQRCodeBottomY.toInt()
        )
        val paintQRBg = Paint()
        paintQRBg.color = Color.WHITE
        combinedCanvas.drawRect(dstRect, paintQRBg)

        //设置内部二维码padding
        val paddingQR = 30
        // The code is inset 30 px from each side of the white card and drawn scaled from its full
        // source bounds into this inner rectangle.
        val qrCodeDstRect = Rect(
            dstRect.left + paddingQR,
            dstRect.top + paddingQR,
            dstRect.right - paddingQR,
            dstRect.bottom - paddingQR,
        )

        val qrCodeSrcRect = Rect(0, 0, qrCodeWidth, qrCodeHeight)
        qrCodeBmpChange?.let {
            combinedCanvas.drawBitmap(it, qrCodeSrcRect, qrCodeDstRect, null)
        }
        //绘制底部文字
        val rectF = RectF(
            realQRCodeX.toFloat(),
            realQRCodeY + qrCodeHeight,
            realQRCodeRightX.toFloat(),
            qrCodeBottomY.toFloat(),
        )
        // The grey rounded panel runs across the card width, from baseY+padding plus the code
        // height down to the bottom padding.
        val paintTextBg = Paint()
        paintTextBg.color = Color.parseColor("#F5F6FA")
        combinedCanvas.drawRoundRect(rectF, 10f, 10f, paintTextBg)

        //绘制文字
        val tBX = realQRCodeX + 20 * 2f //距离左侧
        val tBY =
            (realQRCodeBottomY + 140f) //距离上面

        val textPaint = TextPaint()
        textPaint.textSize = UiUtil.dip2px(15).toFloat()
        textPaint.color = Color.parseColor("#6F7B96")
        val lineHeight = textPaint.getFontMetrics().run { this.descent - this.ascent + 20 }

        if (!homeName.isNullOrBlank()) {
            combinedCanvas.drawText(homeName, tBX, tBY, textPaint)
        }
        if (!time.isNullOrBlank()) {
            combinedCanvas.drawText(time, tBX, tBY + lineHeight, textPaint)
        }
        return bgCopy
    }


    /**
     * Returns the height of one text line from the font metrics, truncated to whole pixels, or 0
     * for a null paint.
     */
    private fun measureTextHeight(paint: Paint?): Int {
        if (null == paint) return 0f.toInt()

        val fm = paint.getFontMetrics()
        return (fm.descent - fm.ascent).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The image view is cleared before recycling so it never draws a recycled bitmap.
        ivQRCode?.let {
            it.setImageBitmap(null)
        }
        qrBitmap?.recycle()
        qrBitmap = null
    }

    companion object {
        /**
         * No arguments are set; all data comes from the host activity in initData.
         */
        fun getInstance(): ShareQRCodeFragment {
            val fragment = ShareQRCodeFragment()
            return fragment
        }
    }
}
