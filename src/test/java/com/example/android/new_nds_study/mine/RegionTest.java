package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.activity.NDMyCityActivity;
import com.example.android.new_nds_study.mine.activity.NDMyLocalActivity;
import com.example.android.new_nds_study.mine.activity.NDMyProvinceActivity;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;

import org.junit.Test;

/** Province, then city, then the ticked county is saved and comes back after a new log-in. */
public class RegionTest extends MineTestBase {

    private static RecyclerView listOf(android.app.Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recy_myprovince);
        waitFor(() -> count(list) > 0);
        return list;
    }

    @Test
    public void provinceCityCountyIsSavedToTheProfile() throws Exception {
        MainActivity main = openMineTab();
        NDUpdateUserInfoActivity profile = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 0)
                .findViewById(R.id.line_user_message), NDUpdateUserInfoActivity.class), NDUpdateUserInfoActivity.class);
        NDMyProvinceActivity provinces = start(clickOpens(profile, profile.findViewById(R.id.mRe_local),
                NDMyProvinceActivity.class), NDMyProvinceActivity.class);
        RecyclerView list = listOf(provinces);
        assertEquals(2, count(list));
        assertEquals("广东省", ((TextView) row(list, 1).findViewById(R.id.tv_province)).getText().toString());

        Intent toCity = clickOpens(provinces, row(list, 1), NDMyCityActivity.class);
        assertEquals("440000", toCity.getStringExtra("province_id"));
        NDMyCityActivity cities = start(toCity, NDMyCityActivity.class);
        list = listOf(cities);
        assertEquals("深圳市", ((TextView) row(list, 1).findViewById(R.id.tv_province)).getText().toString());

        NDMyLocalActivity counties = start(clickOpens(cities, row(list, 1), NDMyLocalActivity.class), NDMyLocalActivity.class);
        list = listOf(counties);
        assertEquals("福田区", ((TextView) row(list, 0).findViewById(R.id.tv_province)).getText().toString());
        row(list, 0).findViewById(R.id.line_localitem).performClick();
        Intent back = clickOpens(counties, counties.findViewById(R.id.tv_submit_local), NDUpdateUserInfoActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        openMineTab();
        UserinfoBean.DistrictBean district = NDUserTool.getInstance().getUserinfoBean().getDistrict();
        assertEquals("广东省", district.getProvince().getName());
        assertEquals("深圳市", district.getCity().getName());
        assertEquals("福田区", district.getCounty().getName());
    }
}
