/*
 * Lays out a three-column grid of ten fixed-height items with an ItemEqualSpacer of 16. It then
 * asks the spacer for the bottom offsets of the last two children. The RecyclerView is measured
 * and laid out first so that those children exist when getChildAt is called.
 */
package com.draladex.util.ui;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemEqualSpacerTest {

	@Test
	public void onlyTheLastRowGetsTheFullBottomOffset() {
		RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
		recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 3));
		recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@NonNull
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				View item = new View(parent.getContext());
				// Each item is 10 px tall, so four rows take 40 px and fit in the 1000 px height,
				// and all ten children are laid out.
				item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
				return new RecyclerView.ViewHolder(item) {
				};
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			public int getItemCount() {
				// Ten items in three columns give rows 0 to 2, 3 to 5, 6 to 8 and a fourth row
				// with 9 alone.
				return 10;
			}
		});
		ItemEqualSpacer spacer = new ItemEqualSpacer(16);
		recycler.addItemDecoration(spacer);
		// Both specs are EXACTLY, so the list is 300 by 1000 regardless of its contents.
		recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 300, 1000);

		// 10 items in 3 spans: the last row holds position 9 alone
		Rect offsets = new Rect();
		spacer.getItemOffsets(offsets, recycler.getChildAt(9), recycler, new RecyclerView.State());
		// The item in the last row gets the full 16 below it.
		assertEquals(16, offsets.bottom);
		spacer.getItemOffsets(offsets, recycler.getChildAt(8), recycler, new RecyclerView.State());
		// Position 8 is in the third row, which is not the last, so it gets half the spacing: 8 of
		// 16.
		assertEquals(8, offsets.bottom);
	}
}
