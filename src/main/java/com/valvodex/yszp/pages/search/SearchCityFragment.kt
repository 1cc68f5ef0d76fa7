/*
 * Lets the user pick a city from four places: the current located city, recent city searches, hot
 * cities, and a grid filled by EventBus events. doforKolinInit runs realInit, which registers for
 * events, fills the header and the lists from DaoUtil, and then runs realSetListener to wire the
 * clicks. onMessageEvent switches the grid on each leftCityCode and refreshes the header after a
 * location success. Every pick goes through selectCity, which posts an EventsObj, saves the city
 * as a search word and leaves the screen. onDestroy unregisters from EventBus and stops location.
 */
package com.valvodex.yszp.pages.search

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.GridCityItemAddapter
import com.valvodex.yszp.adapters.SelectCityLeftAddapter
import com.valvodex.yszp.beans.CityData
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.HotCityData
import com.valvodex.yszp.beans.SearchWord
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.App
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchCityFragment:BaseFragment() {


    /**
     * Created in getLeftData with a null argument; the "-111" branch of onMessageEvent reads its
     * listZhixiashi.
     */
    var selectLeftAdapter:SelectCityLeftAddapter?=null

    /**
     * Shown in tv_currentcity when the current city is "全国"; the label click compares against it
     * to choose between selecting the city and locating again.
     */
    var decfu="重新定位"

    /**
     * Taken from the host activity's intent; selectCity uses it to pick the EventsObj field, and
     * any other value, null included, posts an event with neither field set.
     */
    internal var from:String?=null

    /**
     * Code paired with the current-city label; it is set in realInit and on location success, and
     * while it is null a label click takes the location path.
     */
    var location_citycode:String?=null




    /**
     * Built on the first leftCityCode event; later events only call updateCityData on it.
     */
    var cityGridAdapter: GridCityItemAddapter?=null


    override fun getLayoutResource(): Int {
        return R.layout.activity_search_city
    }
    override fun setlistener() {

    }

    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Setup lives here because setlistener and initdata are empty; both calls use view!!, so they
     * need the fragment's view to exist already.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * A non-null leftCityCode wins over ojbdata. "-100" shows city_userful and hides the grid,
     * "-111" fills the grid from listZhixiashi, and any other code is looked up as a province
     * code.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            if (eventsObj.leftCityCode != null) {
                if (eventsObj.leftCityCode == "-100"){
                    view!!.findViewById<LinearLayout>(R.id.city_userful).visibility = View.VISIBLE
                    view!!.findViewById<GridView>(R.id.city_data).visibility = View.GONE
                }else if(eventsObj.leftCityCode == "-111"){
                    view!!.findViewById<LinearLayout>(R.id.city_userful).visibility = View.GONE
                    view!!.findViewById<GridView>(R.id.city_data).visibility = View.VISIBLE
                    // Each entry's name becomes the name and its province becomes the city code; a
                    // null or empty list leaves the grid visible with its old contents.
                    val zhixiashi = selectLeftAdapter?.listZhixiashi
                    if(zhixiashi!=null && zhixiashi.size>0){
                        val listdata=ArrayList<CityData>()
                        zhixiashi.forEach {
                            val data= CityData()
                            data.name=it.name
                            data.city=it.province
                            listdata.add(data)
                        }
                        // The click listener is set only once, together with the adapter.
                        if(cityGridAdapter==null){
                            cityGridAdapter= GridCityItemAddapter(context,listdata)
                            view!!.findViewById<GridView>(R.id.city_data).adapter=cityGridAdapter
                            view!!.findViewById<GridView>(R.id.city_data).onItemClickListener = object : AdapterView.OnItemClickListener{
                                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    selectCity(listdata[position].name,listdata[position].city)

                                }
                            }
                        }else{
                            cityGridAdapter!!.updateCityData(listdata)
                        }
                    }

                }else{
                    view!!.findViewById<LinearLayout>(R.id.city_userful).visibility = View.GONE
                    view!!.findViewById<GridView>(R.id.city_data).visibility = View.VISIBLE
                    // For example, a code "X" loads DaoUtil.getCitysByProviceCode("X") into the
                    // grid.
                    val listdata=DaoUtil.getCitysByProviceCode(eventsObj.leftCityCode)
                    if(cityGridAdapter==null){
                        cityGridAdapter= GridCityItemAddapter(context,listdata)
                        view!!.findViewById<GridView>(R.id.city_data).adapter=cityGridAdapter
                        view!!.findViewById<GridView>(R.id.city_data).onItemClickListener = object : AdapterView.OnItemClickListener{
                            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                selectCity(listdata[position].name,listdata[position].city)

                            }
                        }
                    }else{
                        cityGridAdapter!!.updateCityData(listdata)
                    }
                }
            }else if(eventsObj.ojbdata!=null){
                val ojbdata: String = eventsObj.ojbdata
                if(ojbdata.contains("-locatinsuccess-")){
                    // Label and code come from the YszpConstant globals, the icon and grey colour
                    // replace the relocate style, and the base dialog is hidden.
                    view!!.findViewById<TextView>(R.id.tv_currentcity).text= YszpConstant.CURRENT_CITY_NAME_VALUE
                    location_citycode=YszpConstant.CURRENT_CITY_CODE_VALUE
                    view!!.findViewById<ImageView>(R.id.img_loccity_ic).setImageResource(R.mipmap.main_image_location)
                    view!!.findViewById<TextView>(R.id.tv_currentcity).setTextColor(Color.parseColor("#666666"))
                    AlertUtil.hideBaseDialog(activity)
                }


            }
        }

    }


    fun realInit(){
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))


        // This makes onMessageEvent live; onDestroy undoes it.
        EventBus.getDefault().register(this)

        view!!.findViewById<LinearLayout>(R.id.city_userful).visibility = View.VISIBLE

        //1.获取当前activity实例
        //2.获取当前intent
        //3.获取intent中的来源参数
        from = getActivity()!!.getIntent().getStringExtra(YszpConstant.TYPE_SELECT_CITY_FROM)

        //设置当前城市
        if(YszpConstant.CURRENT_CITY_NAME_VALUE!=null){
            view!!.findViewById<TextView>(R.id.tv_currentcity).text= YszpConstant.CURRENT_CITY_NAME_VALUE
            // "全国" is shown as decfu in green with a refresh icon, so a click on it starts
            // locating instead of selecting.
            if(YszpConstant.CURRENT_CITY_NAME_VALUE=="全国"){
                view!!.findViewById<TextView>(R.id.tv_currentcity).text=decfu
                view!!.findViewById<TextView>(R.id.tv_currentcity).setTextColor(Color.parseColor("#00d673"))
                view!!.findViewById<ImageView>(R.id.img_loccity_ic).setImageResource(R.mipmap.ic_renovate_small)
            }else{
                view!!.findViewById<TextView>(R.id.tv_currentcity).setTextColor(Color.parseColor("#666666"))
                view!!.findViewById<ImageView>(R.id.img_loccity_ic).setImageResource(R.mipmap.main_image_location)
            }
        }
        if(YszpConstant.CURRENT_CITY_CODE_VALUE!=null){
            location_citycode= YszpConstant.CURRENT_CITY_CODE_VALUE
        }
        getLeftData()
        getLatestCity()
        getHotCity()
    }
    fun getLeftData(){
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.recy_left).setLayoutManager(linearLayoutManager)
        selectLeftAdapter= SelectCityLeftAddapter(null)
        view!!.findViewById<RecyclerView>(R.id.recy_left).adapter=selectLeftAdapter

    }

    fun getLatestCity(){
        // Reads up to 6 words under "searchcity" with type "1", the same key and type selectCity
        // saves, so the list shows earlier picks.
        val google_words: List<SearchWord>?=DaoUtil.getSearchWord("searchcity",6,"1")
        if(google_words!=null && google_words.size>0){
            view!!.findViewById<LinearLayout>(R.id.lin_latest).visibility = View.VISIBLE
            var listcitydata=ArrayList<CityData>()
            google_words.forEach { searchWord ->
                val cityData=CityData()
                cityData.name=searchWord.name
                // An entry without a code is given "000000" so selectCity always gets a non-null
                // code.
                if(searchWord.code!=null){
                    cityData.city=searchWord.code
                }else{
                    cityData.city="000000"
                }
                listcitydata.add(cityData)
            }

            view!!.findViewById<GridView>(R.id.city_latest_city).adapter=GridCityItemAddapter(context,listcitydata)
            view!!.findViewById<GridView>(R.id.city_latest_city).onItemClickListener = object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectCity(listcitydata[position].name,listcitydata[position].city)

                }
            }

        }else{
            // The section is hidden when there is no history.
            view!!.findViewById<LinearLayout>(R.id.lin_latest).visibility = View.GONE
        }
    }

    fun getHotCity(){
        val list_hot: List<HotCityData>?= DaoUtil.getHotcityDatas()
        // When the list is null or empty the hot grid is left without an adapter.
        if(list_hot!=null && list_hot.size>0){
            var listdata=ArrayList<CityData>()
            list_hot.forEach { hotCityData ->
                val cityData=CityData()
                cityData.city=hotCityData.code
                cityData.name=hotCityData.name
                listdata.add(cityData)
            }
            val addapter=GridCityItemAddapter(context,listdata)
            view!!.findViewById<GridView>(R.id.city_hot_city).adapter=addapter
            view!!.findViewById<GridView>(R.id.city_hot_city).onItemClickListener = object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Reads list_hot instead of listdata; both are in the same order, so the
                    // positions match.
                    selectCity(list_hot[position].name,list_hot[position].code)

                }
            }
        }
    }
    fun realSetListener(){
        // The header's left area acts as back, wrapped in ClickProxy like the other clicks.
        view!!.findViewById<BaseHead>(R.id.base_coll).leftRel.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getActivity()!!.onBackPressed()
            }

        }))
        view!!.findViewById<TextView>(R.id.tv_currentcity).setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A real city label with a known code is picked at once; the decfu label, or a
                // null code, leads to the location path instead.
                if(view!!.findViewById<TextView>(R.id.tv_currentcity).text.toString() !=decfu && location_citycode!=null){
                    selectCity(view!!.findViewById<TextView>(R.id.tv_currentcity).text.toString(),location_citycode!!)
                }else{
                    // With location services off it opens the location settings, then the general
                    // settings if that screen is missing, and ignores the error if both fail.
                    if (!MainUtil.isLocationEnabled(activity)) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        try {
                            activity.startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            intent.action = Settings.ACTION_SETTINGS
                            try {
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // On API 21 and up, fine location is requested through AndPermission with
                        // request code 331, and the builder is kept in
                        // BaseActivity.permissionListener; older versions start locating directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            BaseActivity.permissionListener = AndPermission.with(activity)
                                    .requestCode(331)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .callback(SearchCityFragmentRealSetListenerClosure2x1x1(this@SearchCityFragment))
                                    .start()
                        } else {
                            startLocation(activity)
                        }
                    }
                }
            }

        }))
    }


    /**
     * 开始定位
     */
    fun startLocation(context: Context) {
        // Checks the location services again, since the call can come after the permission flow.
        if (MainUtil.isLocationEnabled(context)) {
            App.mLocationClient.startLocation()
        }
    }


    /**
     * Wraps the name and code in a CityData. For example, from "index" sets indexselctcity, while
     * "searchresult" or "fillinfoseeekerjobintent" sets currentty.
     */
    fun selectCity(cityStr:String,code:String){
        val city=CityData()
        city.name=cityStr
        city.city=code
        var obj = EventsObj()
        if(from =="index"){
            obj.indexselctcity=city
        }else if(from =="searchresult" || from == "fillinfoseeekerjobintent"){
            obj.currentty=city
        }
        EventBus.getDefault().post(obj)

        // Saves the pick so that getLatestCity lists it on a later visit.
        DaoUtil.insertSearchWord(cityStr,code,"1","searchcity")
        // The event is posted before the screen is left.
        getActivity()!!.onBackPressed()
    }
    override fun onDestroy() {
        //注销EventBus
        EventBus.getDefault().unregister(this)
        // Stopped here even when no location was started from this screen.
        App.mLocationClient.stopLocation()
        super.onDestroy()
    }


}
