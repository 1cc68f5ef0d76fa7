/*
 * Tests the data layer by calling DaoUtil's static methods straight against the app database under
 * the shared-backend Robolectric runner, then reading the rows back. One test covers the saved
 * login rows. The other covers the region tables and the search history that the city picker uses.
 */
package com.valvodex.yszp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.valvodex.yszp.beans.AreaData;
import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.LoginBean;
import com.valvodex.yszp.beans.ProvinceData;
import com.valvodex.yszp.enumartion.YszpConstant;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.valvodex.yszp.YszpTestRunner;

/** The data layer on the app's own database: the saved login (A1, B9) and the city picker's lookups (C2). */
@RunWith(YszpTestRunner.class)
public class DaoUtilTest {

    @Test
    public void latestLoginUserIsTheLoggedInOne() {
        // No login row has been stored yet, so the lookup must give null rather than an arbitrary
        // row.
        assertNull(DaoUtil.getLatestLoginUser());
        DaoUtil.insertUserLoginBean(new LoginBean("13800000001", "Bearer a", 1L, false, null, null));
        // The second row is both newer (2 against 1) and the only one flagged logged in. The null
        // at the end shows that the flag decides: once it is cleared, no row qualifies, though
        // both rows are still stored.
        DaoUtil.insertUserLoginBean(new LoginBean("13800000002", "Bearer b", 2L, true, null, null));
        LoginBean u = DaoUtil.getLatestLoginUser();
        assertEquals("Bearer b", u.getToken());
        u.setIslogin(false);
        // Storing the same bean again must overwrite its flag, not add a second row, or the next
        // lookup would still find it.
        DaoUtil.insertUserLoginBean(u);
        assertNull(DaoUtil.getLatestLoginUser());
    }

    @Test
    public void cityPickerLooksUpRegionsAndHistory() {
        List<ProvinceData> ps = Arrays.asList(new ProvinceData("110000", "北京市"), new ProvinceData("420000", "湖北省"));
        List<CityData> cs = Arrays.asList(new CityData("110100", "北京市", "110000"), new CityData("420100", "武汉市", "420000"),
                new CityData("420500", "宜昌市", "420000"));
        // Each list goes in twice, so the counts below, such as 2 provinces, prove the second pass
        // adds nothing.
        for (int i = 0; i < 2; i++) { // configAddress may be stored again: no duplicate rows
            DaoUtil.insertProviceList(ps);
            DaoUtil.insertCityList(cs);
            DaoUtil.insertAreaList(Arrays.asList(new AreaData("420111", "洪山区", "420100")));
        }
        assertEquals(2, DaoUtil.getAllProvince().size());
        // Code 420000 selects the two cities with that parent, 420100 and then 420500, and leaves
        // out 110100.
        assertEquals(Arrays.asList("武汉市", "宜昌市"), Arrays.asList(DaoUtil.getCitysByProviceCode("420000").get(0).getName(),
                DaoUtil.getCitysByProviceCode("420000").get(1).getName()));
        assertEquals("洪山区", DaoUtil.getAreasBycityCode("420100").get(0).getName());

        // The field is static, so this identity stays set for any later test in the same class
        // loader.
        YszpConstant.USER_SELECT_IDENTITY = "1";
        DaoUtil.insertSearchWord("武汉市", "420100", "1", "searchcity");
        DaoUtil.insertSearchWord("武汉市", "420100", "1", "searchcity");
        // The identical word stored twice still yields one entry for user "1" with limit 6.
        assertEquals(1, DaoUtil.getSearchWord("searchcity", 6, "1").size());
        DaoUtil.delSearchWordByUser("1");
        // Deleting user "1"'s words leaves the same query with nothing to iterate.
        assertFalse(DaoUtil.getSearchWord("searchcity", 6, "1").iterator().hasNext());
    }
}
