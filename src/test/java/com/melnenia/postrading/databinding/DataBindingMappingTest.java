/*
 * Inflates four data-bound layouts in four ways: detached, as an activity's content view, for a
 * container without attaching, and as an included layout put straight into a parent. Each
 * generated binding field is checked against the view tree. assertInside ties a field to its id
 * and to its place under a given ancestor, and assertTitle applies those checks to each view_title
 * include. Include bindings are checked for their own roots, for the id taken from the include
 * tag, and for distinct copies of a repeated layout.
 */
package com.melnenia.postrading.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melnenia.postrading.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The bound layouts put each of their views into the binding field of the same id, and each
 * include into a binding of the included layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingMappingTest {

    /** The view sits inside the given root (or is the root). */
    private static void assertInside(View root, View view, int id) {
        // The field's view must carry the expected id before its ancestry is checked.
        assertEquals(id, view.getId());
        View v = view;
        // Climbs parents until the root is met or the chain leaves the View hierarchy. Passing the
        // root itself as view ends the loop at once, so that case also passes.
        while (v != null && v != root) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // v is null when the chain ran out without meeting root, and the assertion fails here.
        assertSame(root, v);
    }

    private static void assertTitle(ViewTitleBinding title, View parentRoot, int includeId) {
        // the include's id replaces the id of view_title's root
        assertSame(title.TitleRelativeLayout, title.getRoot());
        // The root carries the include's id instead of R.id.TitleRelativeLayout, unlike the
        // standalone inflation in includedLayoutInflatedIntoItsParent.
        assertEquals(includeId, title.getRoot().getId());
        assertSame(parentRoot, title.getRoot().getParent());
        assertInside(title.getRoot(), title.TitleLeft, R.id.TitleLeft);
        assertInside(title.TitleLeft, title.TitleLeftView, R.id.TitleLeftView);
        assertInside(title.getRoot(), title.TitleTxt, R.id.TitleTxt);
        assertInside(title.getRoot(), title.TitleRight, R.id.TitleRight);
        assertInside(title.TitleRight, title.TitleRightView, R.id.TitleRightView);
        // Every screen checked through this helper must show the left part and hide the right
        // part.
        assertEquals(View.VISIBLE, title.TitleLeft.getVisibility());
        assertEquals(View.GONE, title.TitleRight.getVisibility());
    }

    @Test
    public void rateScreenWithNestedIncludes() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent with attach false gives a detached tree, so the root's own parent is never
        // checked in this case.
        ActivityRateBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_rate, null, false);
        View root = binding.getRoot();

        assertTitle(binding.rateTitle, root, R.id.rateTitle);
        assertInside(root, binding.rateFormLayout, R.id.rateFormLayout);
        // The form layout must have no tag left once the binding is built.
        assertNull(binding.rateFormLayout.getTag());
        assertInside(root, binding.rateHint, R.id.rateHint);
        assertInside(root, binding.rateLogo, R.id.rateLogo);
        assertInside(binding.rateFormLayout, binding.ratetCollect1, R.id.ratetCollect1);
        assertInside(binding.rateFormLayout, binding.ratetCollect2View, R.id.ratetCollect2View);
        assertInside(binding.rateFormLayout, binding.ratetCollect2, R.id.ratetCollect2);
        assertInside(binding.rateFormLayout, binding.rateRecyclerView, R.id.rateRecyclerView);

        // the three layout_rate_title and two layout_rate_bg includes, each bound to its own copy in document order
        ViewGroup form = binding.rateFormLayout;
        // The form's children are read by position, so these indices follow document order;
        // positions 3 and 4 are not includes checked here.
        assertSame(form.getChildAt(0), binding.rateVipTitle.getRoot());
        assertSame(form.getChildAt(1), binding.rateVipHint.getRoot());
        assertSame(form.getChildAt(2), binding.rateListTitle.getRoot());
        assertSame(form.getChildAt(5), binding.rateFlashTitle.getRoot());
        assertSame(form.getChildAt(6), binding.rateFlasHint.getRoot());
        // Only the first and last includes are checked for the id given on their include tags.
        assertEquals(R.id.rateVipTitle, binding.rateVipTitle.getRoot().getId());
        assertEquals(R.id.rateFlasHint, binding.rateFlasHint.getRoot().getId());
        assertInside(binding.rateVipTitle.getRoot(), binding.rateVipTitle.rateTxt, R.id.rateTxt);
        assertInside(binding.rateListTitle.getRoot(), binding.rateListTitle.rateTxt, R.id.rateTxt);
        assertInside(binding.rateFlashTitle.getRoot(), binding.rateFlashTitle.rateTxt, R.id.rateTxt);
        assertInside(binding.rateVipHint.getRoot(), binding.rateVipHint.rateHint1, R.id.rateHint1);
        assertInside(binding.rateFlasHint.getRoot(), binding.rateFlasHint.rateHint2, R.id.rateHint2);
        // All three copies use R.id.rateTxt, yet each binding must hold its own view.
        assertNotSame(binding.rateVipTitle.rateTxt, binding.rateFlashTitle.rateTxt);

        // With no variables set, executing the pending bindings leaves none pending.
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void posIsBindingScreenSetAsContentView() {
        // setup() drives the plain activity through create, start and resume before its content is
        // set.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityPosIsBindingBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_pos_is_binding);
        View root = binding.getRoot();

        // setContentView places the bound root directly in the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), root.getParent());
        assertTitle(binding.posIsBindingTitle, root, R.id.posIsBindingTitle);
        ActivityPosBindingItemBinding content = binding.posIsBindingContent;
        assertSame(root, content.getRoot().getParent());
        assertEquals(R.id.posIsBindingContent, content.getRoot().getId());
        assertInside(content.getRoot(), content.posBindingLinearLayout, R.id.posBindingLinearLayout);
        assertInside(content.posBindingLinearLayout, content.posBindingImg, R.id.posBindingImg);
        assertInside(content.posBindingLinearLayout, content.posBindingId, R.id.posBindingId);
        assertInside(root, binding.posIsBindingReplace, R.id.posIsBindingReplace);
        // A lookup by id from the activity finds the very view the binding holds.
        assertSame(binding.posIsBindingReplace, activity.findViewById(R.id.posIsBindingReplace));
    }

    @Test
    public void homeFragmentLayoutInflatedForAContainer() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The container only supplies layout parameters; with attach false the root is returned
        // without a parent.
        FragmentHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        View root = binding.getRoot();

        assertNull(root.getParent());
        assertTitle(binding.homeTitle, root, R.id.homeTitle);
        assertInside(root, binding.homeImageCycleView, R.id.homeImageCycleView);
        assertInside(root, binding.homeOrdinary, R.id.homeOrdinary);
        assertInside(root, binding.homeQuick, R.id.homeQuick);
        assertInside(root, binding.homeFlash, R.id.homeFlash);
        assertInside(root, binding.homeRecyclerView, R.id.homeRecyclerView);
    }

    @Test
    public void includedLayoutInflatedIntoItsParent() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attach true the root is added to parent, which then has exactly one child.
        ViewTitleBinding title = ViewTitleBinding.inflate(inflater, parent, true);

        assertEquals(1, parent.getChildCount());
        assertSame(parent.getChildAt(0), title.getRoot());
        // Without an include tag overriding it, the root keeps its own layout id.
        assertEquals(R.id.TitleRelativeLayout, title.getRoot().getId());
        assertInside(title.getRoot(), title.TitleRightView1, R.id.TitleRightView1);
    }
}
