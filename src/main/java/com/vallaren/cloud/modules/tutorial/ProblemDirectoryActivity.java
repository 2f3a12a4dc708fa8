/*
 * Lists common problems as a two-level expandable tree: directory entries at the top with their
 * problems beneath them. The launching intent picks the source, either a directory id or a tag id
 * with its name and position, and refresh loads the matching list from ServiceApiManager. Both
 * callbacks turn the returned TreeDirectoryBean list into TreeNode entries in the nodes list held
 * by the ProblemTreeRecyclerAdapter and hand it back to the adapter. Tapping a problem row opens
 * KnowledgeDetailsActivity with that problem's id and title.
 */
package com.vallaren.cloud.modules.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.tutorial.adapter.ProblemTreeRecyclerAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.modules.tutorial.bean.TreeDirectoryBean;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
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

public class ProblemDirectoryActivity extends BaseActivityNew {
    private static final String TAG = "ProblemDirectoryActivity";

    private TextView directoryTextView;

    private ProblemTreeRecyclerAdapter adapter;
    /**
     * The same list object is passed to the adapter in initViews and later to resetNodes; the
     * refresh callbacks append to it.
     */
    private final List<TreeNode> nodes = new ArrayList<>();
    /**
     * Last data returned by either request; read only inside the callbacks.
     */
    private List<TreeDirectoryBean> directories = new ArrayList<>();

    //传递标签的id
    public static final String SOURCE_TAG = "SOURCE_TAG";
    /**
     * Extra carrying the tag's display name, shown in red in the header.
     */
    public static final String SOURCE_TAG_NAME = "SOURCE_TAG_NAME";
    int tagId;
    String tagName;

    //传输标签类型的id,仪表页传输.
    public static final String SOURCE_TAG_POSITION = "SOURCE_TAG_POSITION";
    /**
     * Sent as the pos parameter in tag mode; -1 when the extra is absent.
     */
    int sourcePosition;
    //传递directoryId

    public static final String SOURCE_DIRECTORY_ID = "SOURCE_DIRECTORY_ID";
    /**
     * When not -1 it takes precedence over tagId in refresh.
     */
    int directoryId;


    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        initTitleBar();

        directoryTextView = (TextView) findViewById(R.id.directory_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.problem_list);
        // The extras are read here because initValue is empty; -1 marks an extra that was not
        // supplied.
        tagId = getIntent().getIntExtra(SOURCE_TAG, -1);
        tagName = getIntent().getStringExtra(SOURCE_TAG_NAME);
        directoryId = getIntent().getIntExtra(SOURCE_DIRECTORY_ID, -1);
        sourcePosition = getIntent().getIntExtra(SOURCE_TAG_POSITION, -1);

        //设置adapter
        adapter = new ProblemTreeRecyclerAdapter(recyclerView, this, nodes, 0, R.mipmap.ic_arrow_up, R.mipmap.ic_arrow_down);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 1 dp line in color_e5e5e5.
        recyclerView.addItemDecoration(new DividerDecoration(getApplicationContext(), 0, DensityUtil.dp2px(this, 1), DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.color_e5e5e5)));
        //设置点击
        adapter.setOnTreeNodeClickListener(new OnNodeClickListener() {

            // only leaf nodes (the problems, which have no expand icon) open the detail page
            @Override
            public void onTreeNodeClick(TreeNode node, int position) {
                if (node.getIcon() == -1) {
                    Logger2.debug("TAG", node.toString());
                    // Every node built in refresh carries a KnowledgeCommonProblemBean, so the
                    // cast holds for these nodes; directory nodes carry one too, holding the
                    // directory's id and name.
                    Object object = node.getBean();
                    if (object != null) {
                        Intent intent = new Intent(ProblemDirectoryActivity.this, KnowledgeDetailsActivity.class);
                        KnowledgeCommonProblemBean problemBean = (KnowledgeCommonProblemBean) object;
                        // KnowledgeDetailsActivity receives the problem's id under id and its
                        // title under name.
                        intent.putExtra("id", problemBean.getId());
                        intent.putExtra("name", problemBean.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.PN_97);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.tutorial_problem_directory_activity;
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        // Only one mode runs: a directory id wins over a tag id, and with both at -1 nothing is
        // requested and the header keeps its layout text.
        Logger2.debug(TAG, "directory_id=" + directoryId + "=tag_id=" + tagId + "=source_tag_position=" + sourcePosition);
        if (directoryId != -1) {
            // Sets the header from the directory id; ids outside 1 to 9 leave the header unchanged
            // while the tree still loads.
            switch (directoryId) {
                case 1:
                    directoryTextView.setText(R.string.C2_5_Title_01_12);
                    break;
                case 2:
                    directoryTextView.setText(R.string.C2_5_Title_02_12);
                    break;
                case 3:
                    directoryTextView.setText(R.string.C2_5_Title_03_12);
                    break;
                case 4:
                    directoryTextView.setText(R.string.C2_5_Title_07_12);
                    break;
                case 5:
                    directoryTextView.setText(R.string.C2_5_Title_04_12);
                    break;
                case 6:
                    directoryTextView.setText(R.string.C2_5_Title_05_12);
                    break;
                case 7:
                    directoryTextView.setText(R.string.C2_5_Title_06_12);
                    break;
                case 8:
                    directoryTextView.setText(R.string.C2_5_Title_10_12);
                    break;
                case 9:
                    directoryTextView.setText(R.string.C2_5_Title_08_12);
                    break;
            }
            // The callbacks run after the request completes, so each first checks isFinishing and
            // drops the result for a closing activity.
            ServiceApiManager.INSTANCE.getCategoryTree(directoryId, new RequestCallback<List<TreeDirectoryBean>>() {
                /**
                 * 异常数据处理
                 *
                 * @param msg  错误信息
                 * @param code error code
                 */
                @Override
                public void onFailure(@NonNull String msg, int code) {
                    if (isFinishing()) {
                        return;
                    }
                    // Hides the loading indicator and shows the server message; the tree stays as
                    // it was.
                    dismissLoading();
                    ToastUtils.showToast(msg);

                }

                /**
                 * 成功数据处理
                 *
                 * @param result 返回结果
                 */
                @Override
                public void onResult(@NonNull ResultSupport<List<TreeDirectoryBean>> result) {
                    if (isFinishing()) {
                        return;
                    }
                    directories = result.getData();
                    // A null or empty list leaves the tree untouched but still hides the loading
                    // indicator below.
                    if (null != directories && directories.size() > 0) {
                        // Node ids start at 2 and every directory node uses parent id 1; each
                        // problem takes the next id with its directory as parent, and the counter
                        // steps once more after the children. Example: directory A with 2 problems
                        // and directory B with none give A=2, its problems 3 and 4, then B=5.
                        int nodeId = 2;
                        for (int i = 0; i < directories.size(); i++) {
                            TreeDirectoryBean bean = directories.get(i);
                            //添加要显示的子分类列表
                            TreeNode node = new TreeNode<>(nodeId, 1, bean.getName());
                            //包装问题详情
                            KnowledgeCommonProblemBean problemBean = new KnowledgeCommonProblemBean();
                            // The directory node wraps the directory's own id and name in a
                            // KnowledgeCommonProblemBean, so it holds the same bean type as the
                            // problem rows.
                            problemBean.setId(bean.getId());
                            problemBean.setTitle(bean.getName());
                            node.setBean(problemBean);
                            nodes.add(node);

                            //子标签
                            List<KnowledgeCommonProblemBean> items = bean.getItems();
                            if (null != items && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    nodeId++;
                                    //添加要显示的数据的列表(详情列表)
                                    KnowledgeCommonProblemBean problem = items.get(j);
                                    TreeNode commonProblemNode = new TreeNode<>(nodeId, node.getId(), problem.getTitle());
                                    commonProblemNode.setBean(problem);
                                    nodes.add(commonProblemNode);
                                }
                            }
                            nodeId++;
                        }
                        Logger2.debug(TAG, "beanList=" + directories.size());
                        // The adapter receives the nodes in insertion order, each directory
                        // directly followed by its problems.
                        adapter.resetNodes(nodes, -1);
                    }
                    dismissLoading();
                }
            });
        } else if (tagId != -1) {
            // Formats the tag name into the title string as a red font span, then parses the HTML
            // so the color shows in the TextView.
            directoryTextView.setText(Html.fromHtml(MessageFormat.format(getString(R.string.C2_2_Title_01_20), "<font color='#d40019'>" + tagName + "</font>")));
            //获取仪表灯标签的数据
            Map<String, Object> params = new HashMap<>();
            // The request sends the position as pos and the tag id as tid.
            params.put("pos", sourcePosition);
            params.put("tid", tagId);
            ServiceApiManager.INSTANCE.getSelfTestByTag(params, new RequestCallback<List<TreeDirectoryBean>>() {
                /**
                 * 异常数据处理
                 *
                 * @param msg  错误信息
                 * @param code error code
                 */
                @Override
                public void onFailure(@NonNull String msg, int code) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }

                /**
                 * 成功数据处理
                 *
                 * @param result 返回结果
                 */
                @Override
                public void onResult(@NonNull ResultSupport<List<TreeDirectoryBean>> result) {
                    if (isFinishing()) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    directories = result.getData();
                    // Builds the tree exactly as the directory branch does: ids from 2, directory
                    // nodes under parent 1, problems under their directory.
                    if (null != directories && directories.size() > 0) {

                        int nodeId = 2;
                        for (int i = 0; i < directories.size(); i++) {
                            TreeDirectoryBean bean = directories.get(i);
                            //添加要显示的子分类列表
                            TreeNode node = new TreeNode<>(nodeId, 1, bean.getName());
                            //包装问题详情
                            KnowledgeCommonProblemBean problemBean = new KnowledgeCommonProblemBean();
                            problemBean.setId(bean.getId());
                            problemBean.setTitle(bean.getName());
                            node.setBean(problemBean);
                            nodes.add(node);

                            //子标签
                            List<KnowledgeCommonProblemBean> items = bean.getItems();
                            if (null != items && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    nodeId++;
                                    //添加要显示的数据的列表(详情列表)
                                    KnowledgeCommonProblemBean problem = items.get(j);
                                    TreeNode commonProblemNode = new TreeNode<>(nodeId, node.getId(), problem.getTitle());
                                    commonProblemNode.setBean(problem);
                                    nodes.add(commonProblemNode);
                                }
                            }
                            nodeId++;
                        }
                        Logger2.debug(TAG, "beanList=" + directories.size());
                        adapter.resetNodes(nodes, -1);
                    }
                    dismissLoading();
                }
            });
        }
    }
}
