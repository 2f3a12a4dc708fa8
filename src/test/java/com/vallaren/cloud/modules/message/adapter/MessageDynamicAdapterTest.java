package com.vallaren.cloud.modules.message.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The dynamics list of the message centre: a further page follows the rows already shown. */
@RunWith(RobolectricTestRunner.class)
public class MessageDynamicAdapterTest {

    @Test
    public void aFurtherPageIsInsertedAfterTheShownRows() {
        MessageDynamicAdapter adapter = new MessageDynamicAdapter(false);
        adapter.freshData(Arrays.asList(new ZoneDynamicBean(), new ZoneDynamicBean()));
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }
        });
        adapter.loadData(Collections.singletonList(new ZoneDynamicBean()));
        assertEquals(Collections.singletonList("inserted 2+1"), told);
    }
}
