/*
 * Shows a two-level list of knowledge entries for either a directory or a car tag, chosen by
 * intent extras, and opens a detail page when a leaf is tapped. initViews reads the extras into
 * fields and builds the adapter on treeNodes. refresh relies on those fields and sends one of two
 * requests. Both request callbacks flatten the returned directories and their items into treeNodes
 * in display order, then hand the list to the adapter. The extra keys are public constants so
 * callers such as CarShowViewActivity can fill them.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.modules.tutorial.bean.TreeDirectoryBean;
import com.vallaren.cloud.modules.examination.adapter.ProblemTreeRecyclerAdapter;
import com.vallaren.cloud.utils.ClickUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.recyclerview.DividerDecoration;
import com.vallaren.cloud.view.treelist.OnNodeClickListener;
import com.vallaren.cloud.view.treelist.TreeNode;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDirectoryActivity extends BaseActivityNew {

    private static final String LOG_TAG = "CarDirectoryActivity";

    /**
     * Extra key for the tag id, read into sourceTag. The tag branch of refresh runs only when this
     * is present and SOURCE_DIRECTORY_ID is absent.
     */
    public static final String SOURCE_TAG = "SOURCE_TAG";

    public static final String SOURCE_TAG_NAME = "SOURCE_TAG_NAME";

    /**
     * Extra key for the position sent as "pos" with the tag request. CarShowViewActivity fills it
     * from carShowView.getCurrentPosition().
     */
    public static final String SOURCE_TAG_POSITION = "SOURCE_TAG_POSITION";
    /**
     * 标签id
     */
    int sourceTag;
    String sourceTagName;

    /**
     * Extra key for the directory id. When present, it takes precedence over SOURCE_TAG in
     * refresh.
     */
    public static final String SOURCE_DIRECTORY_ID = "SOURCE_DIRECTORY_ID";
    /**
     *  目录id
     */
    int directoryId;

    private TextView directoryText;
    private ProblemTreeRecyclerAdapter adapter;
    /**
     * Flat node list shared with the adapter. Each successful callback appends directory and item
     * nodes to it before calling resetNodes.
     */
    private List<TreeNode> treeNodes = new ArrayList<>();
    int sourceTagPosition;
    /**
     * Holds the result list of whichever request ran last; it may be null if the response had
     * none.
     */
    List<TreeDirectoryBean> directoryBeans =new ArrayList<>();

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.PN_97);
    }

    @Override
    protected int getContentView() {
        return R.layout.car_directory;
    }


    @Override
    protected void setEventListener() {

    }

    @Override
    protected void initViews() {

        View mTitleView = findViewById(R.id.title);
        directoryText = findViewById(R.id.directory_tv);

        RecyclerView problemList = findViewById(R.id.problem_list);
        // The -1 defaults mark an extra as absent; refresh compares directoryId and sourceTag
        // against -1 to choose its branch.
        sourceTag = getIntent().getIntExtra(SOURCE_TAG, -1);
        sourceTagName = getIntent().getStringExtra(SOURCE_TAG_NAME);
        directoryId = getIntent().getIntExtra(SOURCE_DIRECTORY_ID, -1);
        sourceTagPosition = getIntent().getIntExtra(SOURCE_TAG_POSITION,-1);

        mTitleView.setBackgroundColor(ClickUtils.getColor(getApplicationContext(), R.color.color_141d26));
        adapter = new ProblemTreeRecyclerAdapter(problemList, this, treeNodes, 0, R.mipmap.knowledge_up, R.mipmap.knowledge_down);

        problemList.setAdapter(adapter);
        problemList.setLayoutManager(new LinearLayoutManager(this));
        problemList.addItemDecoration(new DividerDecoration(getApplicationContext(), 0, DensityUtil.dp2px(this, 1.0F), ClickUtils.getColor(getApplicationContext(), R.color.color_e5e5e5)));

        // Tapped nodes open KnowledgeDetailsActivity with the bean's id and title sent as "id" and
        // "name".
        adapter.setOnTreeNodeClickListener(new OnNodeClickListener() {
            @Override
            public void onTreeNodeClick(TreeNode node, int position) {
                // only leaf nodes open the detail page
                if (node.getIcon() == -1) {
                    Logger2.d("TAG", node.toString());
                    Object obj = node.getBean();
                    if (obj != null) {
                        Intent intent = new Intent(CarDirectoryActivity.this, KnowledgeDetailsActivity.class);
                        // The cast holds for nodes built in refresh, since both kinds carry a
                        // KnowledgeCommonProblemBean: items as returned, and directories wrapped
                        // in a new one.
                        KnowledgeCommonProblemBean problem = (KnowledgeCommonProblemBean) obj;
                        intent.putExtra("id", problem.getId());
                        intent.putExtra("name", problem.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    protected void refresh() {

        Logger2.d(LOG_TAG,"directory_id="+directoryId+"=tag_id="+sourceTag+"=source_tag_position="+sourceTagPosition);
        // The directory id wins over the tag. If neither extra was set, no request is made and the
        // heading stays as laid out.
        if(directoryId != -1){

            // Ids 1 to 9 choose heading strings, though not in matching title order (4 uses title
            // 07, 5 uses 04). Any other id leaves the heading unset but still requests the tree.
            switch (directoryId){
                case 1:
                    directoryText.setText(R.string.C2_5_Title_01_12);
                    break;
                case 2:
                    directoryText.setText(R.string.C2_5_Title_02_12);
                    break;
                case 3:
                    directoryText.setText(R.string.C2_5_Title_03_12);
                    break;
                case 4:
                    directoryText.setText(R.string.C2_5_Title_07_12);
                    break;
                case 5:
                    directoryText.setText(R.string.C2_5_Title_04_12);
                    break;
                case 6:
                    directoryText.setText(R.string.C2_5_Title_05_12);
                    break;
                case 7:
                    directoryText.setText(R.string.C2_5_Title_06_12);
                    break;
                case 8:
                    directoryText.setText(R.string.C2_5_Title_10_12);
                    break;
                case 9:
                    directoryText.setText(R.string.C2_5_Title_08_12);
                    break;
            }
            KnowledgeManager.getCategoryTree(directoryId, new HttpCallback<List<TreeDirectoryBean>>() {
                @Override
                public void onError(String message, int code) {
                    // The callback can arrive after the activity is finishing; returning early
                    // avoids touching dismissed views and showing a toast.
                    if (isFinishing()) return;
                    dismissLoading();
                    ToastUtils.show(CarDirectoryActivity.this, message);
                }

                @Override
                public void onSuccess(ApiResponse<List<TreeDirectoryBean>> bean) {
                    if (isFinishing())return;
                    directoryBeans= bean.getResult();
                    // level0 is a running counter passed as the first TreeNode argument. It starts
                    // at 2 and increases once per item and once after each directory, so every
                    // node gets a distinct value. Example: directory A with two items, then
                    // directory B with none, gives A=2, items 3 and 4, and B=5.
                    int level0 = 2;
                    int level1 = 0;
                    if (directoryBeans != null&&directoryBeans.size()>0) {
                        for (int i = 0; i < directoryBeans.size(); i++) {
                            TreeDirectoryBean directoryBean = directoryBeans.get(i);
                            level1 = 1;
                            // Directory nodes take 1 as their second argument. Item nodes instead
                            // take node1.getId(), which ties each item to the directory node built
                            // just before it.
                            TreeNode node1 = new TreeNode<>(level0, level1, directoryBean.getName());

                            // The directory is wrapped in a problem bean carrying its own id and
                            // name, so the click listener's cast succeeds for directory nodes too.
                            KnowledgeCommonProblemBean common = new KnowledgeCommonProblemBean();
                            common.setId(directoryBean.getId());
                            common.setTitle(directoryBean.getName());
                            node1.setBean(common);

                            treeNodes.add(node1);
                            List<KnowledgeCommonProblemBean> items = directoryBean.getItems();
                            if (items != null && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    level0 = level0 + 1;
                                    KnowledgeCommonProblemBean commonProblem = items.get(j);
                                    TreeNode node2 = new TreeNode<>(level0, node1.getId(), commonProblem.getTitle());
                                    node2.setBean(commonProblem);
                                    treeNodes.add(node2);
                                }

                            }
                            level0 = level0 + 1;

                        }

                        Logger2.d(LOG_TAG,"beanList="+directoryBeans.size());
                        // resetNodes runs only for a non-empty result. A null or empty result
                        // leaves the list unchanged, but the loading indicator is still dismissed
                        // below.
                        adapter.resetNodes(treeNodes,-1);
                    }


                    dismissLoading();

                }
            });

        }else if(sourceTag!=-1){

            // The tag name is wrapped in a red font tag, substituted into the resource pattern by
            // MessageFormat, and rendered as styled text by Html.fromHtml.
            directoryText.setText(Html.fromHtml(MessageFormat.format(getString(R.string.C2_2_Title_01_20),
                    "<font color='#d40019'>"+sourceTagName+"</font>")));
            // Request parameters: "pos" takes the position from the caller, and "tid" takes the
            // tag id.
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("pos",sourceTagPosition);
            mapData.put("tid",sourceTag);

            KnowledgeManager.getSelfTestByTag(mapData,new HttpCallback<List<TreeDirectoryBean>>() {
                @Override
                public void onError(String message, int code) {
                    if (isFinishing()) return;
                    dismissLoading();
                    ToastUtils.show(CarDirectoryActivity.this, message);
                }

                @Override
                public void onSuccess(ApiResponse<List<TreeDirectoryBean>> bean) {
                    if (isFinishing())return;
                    if (isFinishing())return;
                    // The rest repeats the directory branch's flattening: same counter start, same
                    // parent linking, and the same resetNodes only when the result is non-empty.
                    directoryBeans= bean.getResult();
                    int level0 = 2;
                    int level1 = 0;
                    if (directoryBeans != null&&directoryBeans.size()>0) {
                        for (int i = 0; i < directoryBeans.size(); i++) {
                            TreeDirectoryBean directoryBean = directoryBeans.get(i);
                            level1 = 1;
                            TreeNode node1 = new TreeNode<>(level0, level1, directoryBean.getName());

                            KnowledgeCommonProblemBean common = new KnowledgeCommonProblemBean();
                            common.setId(directoryBean.getId());
                            common.setTitle(directoryBean.getName());
                            node1.setBean(common);

                            treeNodes.add(node1);
                            List<KnowledgeCommonProblemBean> items = directoryBean.getItems();
                            if (items != null && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    level0 = level0 + 1;
                                    KnowledgeCommonProblemBean commonProblem = items.get(j);
                                    TreeNode node2 = new TreeNode<>(level0, node1.getId(), commonProblem.getTitle());
                                    node2.setBean(commonProblem);
                                    treeNodes.add(node2);
                                }

                            }
                            level0 = level0 + 1;

                        }

                        Logger2.d(LOG_TAG,"beanList="+directoryBeans.size());
                        adapter.resetNodes(treeNodes,-1);
                    }


                    dismissLoading();
                }
            });
        }


    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }


}
