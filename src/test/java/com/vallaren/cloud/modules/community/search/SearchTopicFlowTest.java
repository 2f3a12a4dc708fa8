package com.vallaren.cloud.modules.community.search;

import static org.junit.Assert.assertEquals;

import com.vallaren.cloud.modules.community.bean.TopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The topic search's flows keep the topics they get in the view model's list of their kind. */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicFlowTest {

    private final List<TopicBean> topics = Collections.singletonList(new TopicBean(31, "Night rides"));

    @Test
    public void hotTopicsGoToTheHotTopicList() throws Exception {
        SearchViewModel model = new SearchViewModel(RuntimeEnvironment.getApplication());
        collect(new SearchTopicHotListFlow(FlowKt.flowOf((Object) topics), model));
        assertEquals(topics, model.getTopicHotList().getValue());
    }

    @Test
    public void searchedTopicsGoToTheSearchResults() throws Exception {
        SearchViewModel model = new SearchViewModel(RuntimeEnvironment.getApplication());
        collect(new SearchTopicListFlow(FlowKt.flowOf((Object) topics), model));
        assertEquals(topics, model.getCommunityTopicList().getValue());
    }

    private static void collect(Flow<?> flow) throws InterruptedException {
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.collect(flow, done));
    }
}
