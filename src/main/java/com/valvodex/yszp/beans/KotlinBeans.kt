/*
 * Groups the response shapes for earnings, messages and similar calls as nested Kotlin data
 * classes. Every property is nullable with a null default, so each class also has a no-argument
 * constructor on the JVM and accepts missing fields. OutData2 wraps a MidData, which holds summary
 * strings and two paged lists, DataWithPageBase, of BaseData rows. Being data classes, instances
 * compare by their property values.
 */
package com.valvodex.yszp.beans

import java.io.Serializable

/**
 * 收益、消息等接口的返回结构
 */
class KotlinBeans {

    /**
     * Flat response whose payload is a plain string, with a message and an Int style.
     */
    data class OutData1(var data: String? = null, var msg: String? = null, var style: Int? = null) : Serializable

    /**
     * Response whose payload is a MidData object; it is null when absent.
     */
    data class OutData2(var data: MidData? = null) : Serializable

    /**
     * Earnings and ratings are strings, and rankinglist and takelist each carry a page of BaseData
     * rows.
     */
    data class MidData(
        var newmoney: String? = null,
        var todayMoney: String? = null,
        var average: String? = null,
        var performance: String? = null,
        var feel: String? = null,
        var environment: String? = null,
        var rankinglist: DataWithPageBase? = null,
        var takelist: DataWithPageBase? = null,
        var resumes: Data? = null
    ) : Serializable

    /**
     * A single row, shared by job and earnings lists; EarnAddapter shows its name, datatime and
     * money.
     */
    data class BaseData(
        var detailsid: String? = null,
        var name: String? = null,
        var status: String? = null,
        var logo_src: String? = null,
        var uservip: Int? = null,
        var salary: String? = null,
        var datatime: String? = null,
        var schoolname: String? = null,
        var address: String? = null,
        var undergo: String? = null,
        var educ: String? = null,
        var welfare: String? = null,
        var money: String? = null
    ) : Serializable

    /**
     * A page of BaseData rows plus a total kept as a string; the other fields hold personal
     * details.
     */
    data class DataWithPageBase(
        var data: MutableList<BaseData>? = null,
        var total: String? = null,
        var name: String? = null,
        var sex: String? = null,
        var sex_code: String? = null,
        var birthday: String? = null,
        var address_code: String? = null
    ) : Serializable

    /**
     * msg_type is an Int, and msg_type_data holds its extra value as a string.
     */
    data class SysMessage(
        var title: String? = null,
        var text: String? = null,
        var time: String? = null,
        var images: String? = null,
        var images_src: String? = null,
        var msg_type: Int? = null,
        var msg_type_data: String? = null
    ) : Serializable

    /**
     * Carries only an image source.
     */
    data class BannerInner(var images_src: String? = null) : Serializable

    /**
     * An empty marker type with no properties.
     */
    class Tips : Serializable
}
