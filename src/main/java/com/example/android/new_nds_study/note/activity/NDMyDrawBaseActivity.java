/*
 * Hosts a single drawing fragment, chosen by the "draw_type" intent extra: "class" gets
 * NDDrawClassFragment, and any other value, null included, gets NDDrawGuJingFragment. onCreate
 * copies the intent extras into fields, and the chosen init method packs them into the fragment's
 * argument Bundle and commits an add into the myanydrawlinear container. sendData is not passed in
 * the arguments. It is pushed into the class fragment through setSendData one second later by a
 * Handler, both on first creation and when the fragment is restored after recreation.
 */
package com.example.android.new_nds_study.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.fragment.NDDrawClassFragment;
import com.example.android.new_nds_study.note.fragment.NDDrawGuJingFragment;

/**
 * 该类为Fragment的容器，需要根据需求传参
 */
public class NDMyDrawBaseActivity extends AppCompatActivity {
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private LinearLayout myanydrawlinear;
    /**
     * Raw intent extras; a missing extra stays null and is put into the fragment Bundle as null.
     */
    private String title,draw_type ,unit_id, course_id, note_id ,note_url ,mynotebook_id ,updated_at ,digitalmeet_id,notebook_id,page_id,page;
    /**
     * Never changed, so every fragment built here receives "isactivity" = true.
     */
    private boolean isactivity = true;
    private boolean sendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_any_draw);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        myanydrawlinear = (LinearLayout) findViewById(R.id.myanydrawlinear);
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        draw_type = intent.getStringExtra("draw_type");
        unit_id = intent.getStringExtra("unit_id");
        course_id = intent.getStringExtra("course_id");
        note_id = intent.getStringExtra("note_id");
        note_url = intent.getStringExtra("note_url");
        mynotebook_id = intent.getStringExtra("mynotebook_id");
        updated_at = intent.getStringExtra("updated_at");
        digitalmeet_id = intent.getStringExtra("digitalmeet_id");
        notebook_id = intent.getStringExtra("notebook_id");
        page_id = intent.getStringExtra("page_id");
        page = intent.getStringExtra("page");
        // Defaults to false when the launching intent carries no "sendData" extra, as with the
        // intents built by NDMyNoteBaseActivity.intentDraw.
        sendData = intent.getBooleanExtra("sendData",false);
        // On recreation the FragmentManager has already restored the hosted fragment; only
        // sendData, which is not in its arguments, is handed over again.
        if (savedInstanceState != null){
            final Fragment restored = manager.findFragmentById(R.id.myanydrawlinear);
            if (restored instanceof NDDrawClassFragment) {
                new Handler().postDelayed(() -> ((NDDrawClassFragment) restored).setSendData(sendData), 1000);
            }
            // Returning here keeps a second fragment from being added on top of the restored one
            // in the same container.
            return;
        }
        // Constant-first equals is null-safe, so a missing draw_type falls into the gujing branch
        // rather than throwing.
        if ("class".equals(draw_type)){
            initviewClass();
        }else{
            initviewGuJing();
        }

    }

    private void initviewGuJing() {

        NDDrawGuJingFragment NDDrawGuJingFragment = new NDDrawGuJingFragment();
        transaction = manager.beginTransaction();
        transaction.add(R.id.myanydrawlinear,NDDrawGuJingFragment);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("course_id",course_id);
        bundle.putString("unit_id",unit_id);
        // Hard-coded, so the fragment always sees "gujing" whatever non-"class" value arrived.
        // This Bundle also carries digitalmeet_id, page_id and page, which the class Bundle leaves
        // out.
        bundle.putString("draw_type","gujing");
        bundle.putString("note_id",note_id);
        bundle.putString("updated_at",updated_at);
        bundle.putString("note_url",note_url);
        bundle.putBoolean("isactivity",isactivity);
        bundle.putString("mynotebook_id",mynotebook_id);
        bundle.putString("digitalmeet_id",digitalmeet_id);
        bundle.putString("notebook_id",notebook_id);
        bundle.putString("page_id",page_id);
        bundle.putString("page",page);
        NDDrawGuJingFragment.setArguments(bundle);
        transaction.commit();
    }

    private void initviewClass() {
        final NDDrawClassFragment NDDrawClassFragment = new NDDrawClassFragment();
        transaction = manager.beginTransaction();
        transaction.add(R.id.myanydrawlinear,NDDrawClassFragment);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("course_id",course_id);
        bundle.putString("unit_id",unit_id);
        bundle.putString("note_id",note_id);
        bundle.putString("draw_type","class");
        bundle.putString("updated_at",updated_at);
        bundle.putString("note_url",note_url);
        bundle.putBoolean("isactivity",isactivity);
        bundle.putString("mynotebook_id",mynotebook_id);
        bundle.putString("notebook_id",notebook_id);
        NDDrawClassFragment.setArguments(bundle);
        transaction.commit();
        // commit only schedules the transaction, so the fragment is set up later; the delayed
        // Runnable keeps a reference to this instance and hands it sendData 1000 ms after the
        // commit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NDDrawClassFragment.setSendData(sendData);
            }
        },1000);

    }
}
