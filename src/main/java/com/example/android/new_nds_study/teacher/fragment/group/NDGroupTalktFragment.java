/*
 * Lists a course's groups and opens follow-up screens on top of them. On view creation it reads
 * the course id, unit id and token, sets up the list, then fetches the groups with a Bearer token
 * header. The reply switches between an empty-state layout and the list with its buttons. Tapping
 * a group pushes NDGroup_List_Fragment with that group's id and name, and either group button
 * pushes NDRandom_GroupFragment with the unit id. Both screens are added into ndgroup_frame and
 * put on the back stack, so Back removes them.
 */
package com.example.android.new_nds_study.teacher.fragment.group;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDGet_Group_List_Bean;
import com.example.android.new_nds_study.teacher.adapter.NDGroup_Talk_listAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDGroupTalktFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NDGroupTalktFragment";
    private View view;
    private FrameLayout ndgroup_frame;
    private RelativeLayout ndgroup_relative;
    private TextView ndgroup_group_first;
    private LinearLayout ndgroup_first_one;
    private Button ndgroup_group_second;
    private LinearLayout ndgroup_first_second;
    private RecyclerView ndgroup_recycler;
    private NDGroup_Talk_listAdapter ndt_respon_adapter;
    /**
     * Groups from the last successful parse. The item click reads names from it by adapter
     * position, so it must keep the same order as the adapter's list.
     */
    private List<NDGet_Group_List_Bean> list_bean;
    private String course_id;
    private String unit_id;
    private String token;
    private SelectUnitLiveBean selectUnitLiveBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_grouptalk,container,false);

        initview();

        return view;
    }

    private void initview() {

        // The hosting activity's intent must carry a SelectUnitLiveBean extra. Its course id
        // chooses which groups are fetched, and its unit id is passed on to the random-group
        // screen.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");

        course_id = selectUnitLiveBean.getData().getCourse_id();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        ndgroup_frame = (FrameLayout) view.findViewById(R.id.ndgroup_frame);
        ndgroup_relative = (RelativeLayout) view.findViewById(R.id.ndgroup_relative);
        ndgroup_group_first = (TextView) view.findViewById(R.id.ndgroup_group_first);
        ndgroup_group_first.setOnClickListener(this);
        ndgroup_first_one = (LinearLayout) view.findViewById(R.id.ndgroup_first_one);
        ndgroup_group_second = (Button) view.findViewById(R.id.ndgroup_group_second);
        ndgroup_group_second.setOnClickListener(this);
        ndgroup_first_second = (LinearLayout) view.findViewById(R.id.ndgroup_first_second);
        ndgroup_recycler = (RecyclerView) view.findViewById(R.id.ndgroup_recycler);
        // Adds 10 px on every side of each row, so two neighbouring rows end up 20 px apart.
        ndgroup_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });

        ndt_respon_adapter = new NDGroup_Talk_listAdapter(getActivity());

        ndgroup_recycler.setAdapter(ndt_respon_adapter);


        ndt_respon_adapter.setClickListener(new NDGroup_Talk_listAdapter.NDGroup_Talk_listAdapterLister() {
            @Override
            public void NDGroup_Talk_listAdapterClick(int position, int group_id) {

                // The group id comes from the adapter, while the name is looked up in list_bean at
                // the same position.
                FragmentManager supportFragmentManager = NDGroupTalktFragment.this.getActivity().getSupportFragmentManager();

                FragmentTransaction transaction = supportFragmentManager.beginTransaction();

                NDGroup_List_Fragment ndGroup_list_fragment = new NDGroup_List_Fragment();

                // Using add rather than replace keeps this fragment underneath, and the back stack
                // entry lets Back remove the new screen.
                transaction.add(R.id.ndgroup_frame,ndGroup_list_fragment);

                Bundle bundle = new Bundle();

                bundle.putInt("group_id", group_id);

                bundle.putString("name", list_bean.get(position).getName());

                ndGroup_list_fragment.setArguments(bundle);

                transaction.addToBackStack(null);

                transaction.commit();


            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        ndgroup_recycler.setLayoutManager(linearLayoutManager);

        // The fetch starts only after the adapter and layout manager are set, so the reply has a
        // list ready to fill.
        String get_group_list_url = JsonURL.NDGet_Group_List_Url(course_id);

        get_group_list(get_group_list_url);


    }

    private void get_group_list(String get_group_list_url) {
        HashMap<String, String> headers = new HashMap<>();
        // The token goes in a Bearer Authorization header rather than in the URL.
        headers.put("Authorization", "Bearer " + token);


        OkhttpUtil.okHttpGet(get_group_list_url,null, headers, new CallBackUtil<List<NDGet_Group_List_Bean>>() {
            @Override
            public List<NDGet_Group_List_Bean> onParseResponse(Call call, Response response) {
                try {
                    String str_ndgroup = response.body().string();
                    Log.i(TAG, "ndGet_group_list_bean---- " + str_ndgroup);

                    Gson gson = new Gson();

                    // The body is a JSON array, so a TypeToken gives Gson the generic list type.
                    // The result is also kept in list_bean for the item click listener.
                    list_bean = gson.fromJson(str_ndgroup, new TypeToken<List<NDGet_Group_List_Bean>>() {
                    }.getType());

                    return list_bean;


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Reached only when reading or parsing the body throws.
                return null;
            }

            // Network failures are ignored: no message appears and no view changes.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(List<NDGet_Group_List_Bean> response) {

                // For a missing or empty list, the ndgroup_first_one layout is shown and the
                // ndgroup_group_first view is hidden. Otherwise the reverse happens,
                // ndgroup_first_second is shown and the list goes to the adapter. The visibility
                // checks only skip changes that are already in place.
                if (response == null || response.size() == 0) {
                    if (ndgroup_first_one.getVisibility() == View.GONE) {
                        ndgroup_first_one.setVisibility(View.VISIBLE);
                    }

                    if (ndgroup_group_first.getVisibility() == View.VISIBLE) {
                        ndgroup_group_first.setVisibility(View.GONE);
                    }

                } else {
                    if (ndgroup_first_one.getVisibility() == View.VISIBLE) {
                        ndgroup_first_one.setVisibility(View.GONE);
                    }

                    if (ndgroup_group_first.getVisibility() == View.GONE) {
                        ndgroup_group_first.setVisibility(View.VISIBLE);
                    }

                    // This is the only place ndgroup_first_second is made visible.
                    if (ndgroup_first_second.getVisibility() == View.GONE) {
                        ndgroup_first_second.setVisibility(View.VISIBLE);
                    }

                    ndt_respon_adapter.setNdGet_group_list_beans(response);

                }
                Log.i(TAG, "ndGet_group_list_bean: " + response);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both buttons open the same screen.
            case R.id.ndgroup_group_first:

                Bundle_Fragment();

                break;
            case R.id.ndgroup_group_second:

                Bundle_Fragment();

                break;
            default:
                break;
        }
    }

    /**
     * Pushes NDRandom_GroupFragment with the unit id as its only argument. It is added over this
     * fragment in ndgroup_frame and put on the back stack, in the same way as the group screen.
     */
    private void Bundle_Fragment() {

        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        NDRandom_GroupFragment ndRandom_groupFragment = new NDRandom_GroupFragment();

        transaction.add(R.id.ndgroup_frame, ndRandom_groupFragment);

        Bundle bundle = new Bundle();

        bundle.putString("unit_id", unit_id);

        ndRandom_groupFragment.setArguments(bundle);

        transaction.addToBackStack(null);

        transaction.commit();


    }
}
