/*
 * Shows a two-level list of knowledge directories and their problem entries, loaded for either a
 * numbered directory or a tag at a car area, depending on the Intent extras. initViews reads those
 * extras and attaches a tree adapter built over the shared nodes list. refresh picks one request,
 * flattens the returned beans into parent and child TreeNode entries, and passes them to the
 * adapter. Tapping a leaf opens the detail screen with that entry's id and title. Both request
 * callbacks do nothing once the activity is finishing.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.service.adapter.ProblemTreeRecyclerAdapter;
import com.vallaren.cloud.modules.tutorial.KnowledgeDetailsActivity;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.modules.tutorial.bean.TreeDirectoryBean;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.recyclerview.DividerDecoration;
import com.vallaren.cloud.view.treelist.TreeNode;
import com.vallaren.cloud.view.treelist.OnNodeClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDirectoryActivity extends BaseActivityNew {
    /**
     * These three fields are filled from the extras in initViews; -1 in an id means the extra was
     * absent.
     */
    String tagName;
    int tagId;
    int directoryId;

    private static final String TAG = "CarDirectoryActivity";

    /**
     * Intent extra keys read in initViews; CarShowViewActivity fills SOURCE_TAG, SOURCE_TAG_NAME
     * and SOURCE_TAG_POSITION when a tag is tapped.
     */
    public final static String SOURCE_TAG_NAME = "SOURCE_TAG_NAME";
    public final static String SOURCE_TAG = "SOURCE_TAG";
    public final static String SOURCE_TAG_POSITION = "SOURCE_TAG_POSITION";
    public final static String SOURCE_DIRECTORY_ID = "SOURCE_DIRECTORY_ID";


    @BindView(R.id.directory_tv)
    TextView directory_tv;
    @BindView(R.id.title)
    View view;
    @BindView(R.id.problem_list)
    RecyclerView problem_list;

    /**
     * Area number sent as "pos" with the tag request.
     */
    int tagPosition;
    ProblemTreeRecyclerAdapter adapter;
    /**
     * This list is given to the adapter at construction and again to resetNodes. Each successful
     * load appends to it and does not clear it first.
     */
    protected List<TreeNode> nodes = new ArrayList<TreeNode>();
    /**
     * Replaced by the response data in each success callback.
     */
    List<TreeDirectoryBean> directoryBeans = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.car_directory;
    }

    @Override
    protected void initViews() {
        // The -1 defaults let refresh choose a branch: a directory id first, then a tag id.
        tagId = getIntent().getIntExtra(SOURCE_TAG, -1);
        tagName = getIntent().getStringExtra(SOURCE_TAG_NAME);
        directoryId = getIntent().getIntExtra(SOURCE_DIRECTORY_ID, -1);
        tagPosition = getIntent().getIntExtra(SOURCE_TAG_POSITION, -1);

        view.setBackgroundColor(getResources().getColor(R.color.color_141d26));
        // The adapter receives the same nodes list object that the callbacks later fill.
        adapter = new ProblemTreeRecyclerAdapter(problem_list, this,
                nodes, 0, R.mipmap.knowledge_up, R.mipmap.knowledge_down);
        problem_list.setAdapter(adapter);
        problem_list.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp divider, converted to pixels for this screen, in colour e5e5e5 between rows.
        problem_list.addItemDecoration(new DividerDecoration(
                MyApplication.mContext, 0,
                DensityUtil.dp2px(this, 1f),
                ContextCompat.getColor(MyApplication.mContext, R.color.color_e5e5e5)));


        adapter.setOnTreeNodeClickListener(new OnNodeClickListener() {
            @Override
            public void onTreeNodeClick(TreeNode node, int position) {
                // Only leaves (icon -1) open the detail screen, and only when they carry data, so
                // directory rows do nothing on click.
                if (node.getIcon() == -1) {
                    Log.d("TAG", node.toString());
                    Object obj = node.getBean();
                    if (obj != null) {
                        Intent intent = new Intent(CarDirectoryActivity.this, KnowledgeDetailsActivity.class);
                        // The cast holds because refresh puts only KnowledgeCommonProblemBean
                        // objects into nodes, both on parents and on children.
                        KnowledgeCommonProblemBean bean = (KnowledgeCommonProblemBean) obj;
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        Log.d(TAG, "directory_id=" + directoryId + "=tag_id=" + tagId + "=source_tag_position=" + tagPosition);
        // A directory id wins over a tag id. If both are -1, nothing is requested and the header
        // text is left as it is.
        if (directoryId != -1) {
            // Directory ids 1 to 9 each pick a header string. Any other id leaves the text
            // unchanged but still loads the tree.
            switch (directoryId) {
                case 1:
                    directory_tv.setText(R.string.C2_5_Title_01_12);
                    break;
                case 2:
                    directory_tv.setText(R.string.C2_5_Title_02_12);
                    break;
                case 3:
                    directory_tv.setText(R.string.C2_5_Title_03_12);
                    break;
                case 4:
                    directory_tv.setText(R.string.C2_5_Title_07_12);
                    break;
                case 5:
                    directory_tv.setText(R.string.C2_5_Title_04_12);
                    break;
                case 6:
                    directory_tv.setText(R.string.C2_5_Title_05_12);
                    break;
                case 7:
                    directory_tv.setText(R.string.C2_5_Title_06_12);
                    break;
                case 8:
                    directory_tv.setText(R.string.C2_5_Title_10_12);
                    break;
                case 9:
                    directory_tv.setText(R.string.C2_5_Title_08_12);
                    break;
            }
            // Requests the category tree for this directory.
            KnowledgeManager.getCategoryTree(directoryId, new RequestDataCallback<List<TreeDirectoryBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<TreeDirectoryBean>> result) {
                    if (isFinishing()) {
                        return;
                    }
                    directoryBeans = result.getData();
                    if (directoryBeans != null && directoryBeans.size() > 0) {
                        // Parent nodes get ids counted up from 2, with parent id 1, which no node
                        // in this list carries. Children get the following ids and point to their
                        // parent. For example, a first directory with two items and a second with
                        // none gives the first parent id 2, its children 3 and 4, and the second
                        // parent 5.
                        int id = 2;
                        for (int i = 0; i < directoryBeans.size(); i++) {
                            TreeDirectoryBean bean = directoryBeans.get(i);
                            TreeNode node = new TreeNode<>(id, 1, bean.getName());
                            // The parent row carries a bean with the directory's own id and name,
                            // so it also has data to open if the adapter treats it as a leaf.
                            KnowledgeCommonProblemBean problemBean = new KnowledgeCommonProblemBean();
                            problemBean.setId(bean.getId());
                            problemBean.setTitle(bean.getName());
                            node.setBean(problemBean);
                            nodes.add(node);
                            List<KnowledgeCommonProblemBean> problemBeans = bean.getItems();
                            if (problemBeans != null && problemBeans.size() > 0) {
                                for (int j = 0; j < problemBeans.size(); j++) {
                                    // Incrementing before each child keeps child ids directly
                                    // after their parent's id.
                                    id++;
                                    KnowledgeCommonProblemBean childProblemBean = problemBeans.get(j);
                                    TreeNode childNode = new TreeNode<>(id, node.getId(), childProblemBean.getTitle());
                                    childNode.setBean(childProblemBean);
                                    nodes.add(childNode);
                                }

                            }
                            // Steps past the last id used by this directory, so the next parent
                            // gets a fresh id.
                            id++;
                        }
                        Log.d(TAG, "beanList=" + directoryBeans.size());
                        // Called only when data came back non-empty. An empty or null result
                        // leaves the list unchanged but still dismisses the loading state.
                        adapter.resetNodes(nodes, -1);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(String msg, int errNo) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    ToastView.showToast(CarDirectoryActivity.this, msg);
                }
            });
        } else if (tagId != -1) {
            // Inserts the tag name into the header string inside a red font tag, and Html.fromHtml
            // turns that into coloured text.
            directory_tv.setText(Html.fromHtml(MessageFormat.format(getString(R.string.C2_2_Title_01_20), "<font color='#d40019'>" + tagName + "</font>")));
            // The tag request takes the area as "pos" and the tag id as "tid".
            Map<String, Object> map = new HashMap<>();
            map.put("pos", tagPosition);
            map.put("tid", tagId);
            KnowledgeManager.getSelfTestByTag(map, new RequestDataCallback<List<TreeDirectoryBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<TreeDirectoryBean>> result) {
                    if (isFinishing() || isFinishing()) {
                        return;
                    }
                    directoryBeans = result.getData();
                    if (directoryBeans != null && directoryBeans.size() > 0) {
                        // Same flattening and id numbering as the directory branch above.
                        int id = 2;
                        for (int i = 0; i < directoryBeans.size(); i++) {
                            TreeDirectoryBean bean = directoryBeans.get(i);
                            TreeNode node = new TreeNode<>(id, 1, bean.getName());
                            KnowledgeCommonProblemBean problemBean = new KnowledgeCommonProblemBean();
                            problemBean.setId(bean.getId());
                            problemBean.setTitle(bean.getName());
                            node.setBean(problemBean);
                            nodes.add(node);
                            List<KnowledgeCommonProblemBean> problemBeans = bean.getItems();
                            if (problemBeans != null && problemBeans.size() > 0) {
                                for (int j = 0; j < problemBeans.size(); j++) {
                                    id++;
                                    KnowledgeCommonProblemBean childProblemBean = problemBeans.get(j);
                                    TreeNode childNode = new TreeNode<>(id, node.getId(), childProblemBean.getTitle());
                                    childNode.setBean(childProblemBean);
                                    nodes.add(childNode);
                                }

                            }
                            id++;
                        }
                        Log.d(TAG, "beanList=" + directoryBeans.size());
                        adapter.resetNodes(nodes, -1);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(String msg, int errNo) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    ToastView.showToast(CarDirectoryActivity.this, msg);
                }
            });
        }

    }


    @NonNull
    @Override
    protected String getTitleBarText() {
        // The title bar shows the same fixed string for both kinds of list.
        return getResources().getString(R.string.PN_97);

    }


}
