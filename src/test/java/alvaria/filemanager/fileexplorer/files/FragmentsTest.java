/*
 * Calls each bundled library helper in Robolectric on objects built by hand, setting fields
 * directly and asserting the outputs: disk and memory cache sizing, LRU eviction, thread naming,
 * fragment-check messages, parcelled saved state, theme-driven elevation colours, constraint chain
 * measuring, animator listeners, tinting and drawable resource sizing. The tests share nothing but
 * the application context and the bitmap helper. Some drain the main looper first, because the
 * effect they check only shows up after queued work runs.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.*;
import android.content.Context;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.*;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;

import animation.*;
import app.elevation.ElevationOverlayConfig;
import app.executor.NamedThreadFactory;
import app.layout.measure.*;
import app.tint.*;
import app.widget.*;
import cache.*;
import fragmentcheck.*;
import imageresource.*;
import view.state.SavedState;
import widgets.*;

/** The bundled library fragments, each called on inputs built here. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * ARGB_8888 takes 4 bytes per pixel, which gives the byte counts below, e.g. 4 x 4 = 64 and
     * 100 x 50 = 20000.
     */
    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void diskCacheFactoryMakesItsFolderOrGivesNull() throws Exception {
        var config = new widget.CacheConfig(0);
        config.context = c;
        config.directory = "img";
        var factory = new InternalCacheFactory(config);
        var cache = factory.build();
        // 250L << 20 is 250 x 1,048,576 = 262,144,000 bytes.
        assertEquals(250L << 20, factory.maxSize);
        // The writer makes a directory at the key's file, so get returns that entry and its parent
        // shows where the cache lives.
        cache.put(new ObjectKey("k"), file -> file.mkdir());
        assertEquals(new File(c.getCacheDir(), "img"), cache.get(new ObjectKey("k")).getParentFile());
        // A plain file already holds the name "taken", so the folder cannot be made there and
        // build is expected to give null.
        new File(c.getCacheDir(), "taken").createNewFile();
        config.directory = "taken";
        assertNull(factory.build());
    }

    @Test
    public void memoryCacheScaleIsZeroOnALowRamDevice() {
        // A normal device is expected to keep one screen's worth of bitmaps in the pool, and a
        // low-RAM device none.
        assertEquals(1f, new MemorySizeCalculator(c).bitmapPoolScreens, 0);
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        assertEquals(0f, new MemorySizeCalculator(c).bitmapPoolScreens, 0);
    }

    @Test
    public void resourceCacheChargesSizesAndHandsEvictedEntriesBack() {
        // With a 100-byte limit, two 64-byte bitmaps total 128 and cannot both stay, so the first
        // is evicted and 64 remains.
        var cache = new ResourceLruCache(100);
        cache.owner = new engine.ResourceEngine();
        var first = bitmap(4, 4);
        cache.put(new ObjectKey(1), BitmapResource.obtain(first, new BitmapPoolAdapter()));
        cache.put(new ObjectKey(2), BitmapResource.obtain(bitmap(4, 4), new BitmapPoolAdapter()));
        assertEquals(64, cache.getCurrentSize());
        // The evicted bitmap only shows as recycled after the main looper runs, so handing it back
        // to the owner is queued there.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isRecycled());

        var buffers = new ModelCache().cache;
        var buffer = new ModelKey();
        buffers.put(buffer, "first");
        // 501 puts leave 500 entries, so the first key is evicted and is expected back in
        // ModelKey.pool.
        for (int i = 0; i < 500; i++) buffers.put(new ModelKey(), "next");
        assertEquals(500, buffers.getCurrentSize());
        assertTrue(ModelKey.pool.contains(buffer));
    }

    @Test
    public void threadFactoryNamesThreadsAndRunsTasksInTheBackground() throws Exception {
        // The last argument is passed as false and the checks below do not depend on it.
        var factory = new NamedThreadFactory(new threads.DelegateThreadFactory(), "source", false);
        int[] priority = {0};
        // The task records its own priority while running on the new thread, which shows what the
        // factory set for it.
        var thread = factory.newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        assertEquals("glide-source-thread-0", thread.getName());
        // Each new thread takes the next number from the factory's counter, even when the task is
        // null.
        assertEquals("glide-source-thread-1", factory.newThread(null).getName());
        thread.start();
        // Joining before the check makes sure the task has written its priority.
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void fragmentCheckMessagesAndRegistry() {
        var fragment = new Fragment();
        var box = new FrameLayout(c);
        assertEquals("Attempting to add fragment " + fragment + " to container " + box + " which is not a FragmentContainerView",
                new InvalidContainerException(fragment, box, 1).getMessage());
        assertEquals("Attempting to use <fragment> tag to add fragment " + fragment + " to container null",
                new InvalidContainerException(fragment, null, 0).getMessage());
        var registry = new Registry();
        registry.map.put("b", 1);
        registry.map.put("a", 2);
        // The keys come back in insertion order, not sorted order.
        assertEquals("[b, a]", registry.map.keySet().toString());
        assertTrue(registry.set.isEmpty());
    }

    /**
     * A minimal subclass that passes its own class loader, so the parcel constructor can read back
     * a nested parent state.
     */
    static final class State extends SavedState {
        State(Parcelable superState) { super(superState); }
        State(Parcel in) { super(in, State.class.getClassLoader()); }
    }

    @Test
    public void savedStateMapsTheEmptyParentAcrossAParcel() {
        var parcel = Parcel.obtain();
        // Three values go into one parcel in order: a State over the empty parent, a State over a
        // Bundle, then the bare empty state.
        new State(SavedState.emptyState).writeToParcel(parcel, 0);
        var parent = new Bundle();
        parent.putInt("page", 3);
        new State(parent).writeToParcel(parcel, 0);
        parcel.writeParcelable(SavedState.emptyState, 0);
        // Rewinding to the start lets the reads below run in the same order as the writes.
        parcel.setDataPosition(0);
        // The empty parent must come back as the same singleton and not as a copy, or identity
        // checks on it would fail after a restore.
        assertSame(SavedState.emptyState, new State(parcel).superState);
        assertEquals(3, ((Bundle) new State(parcel).superState).getInt("page"));
        assertSame(SavedState.emptyState, parcel.readParcelable(SavedState.class.getClassLoader()));
    }

    /** A theme that sets the four overlay attributes. */
    @Implements(Resources.Theme.class)
    public static class OverlayTheme {
        @Implementation
        protected boolean resolveAttribute(int attr, TypedValue out, boolean resolveRefs) {
            // The enabled flag resolves as a boolean and the three colours as ARGB colours.
            out.type = attr == R.attr.elevationOverlayEnabled ? TypedValue.TYPE_INT_BOOLEAN : TypedValue.TYPE_INT_COLOR_ARGB8;
            out.data = attr == R.attr.elevationOverlayEnabled ? 1 : attr == R.attr.elevationOverlayColor ? 0xff111111
                    : attr == R.attr.elevationOverlayAccentColor ? 0xff222222 : attr == R.attr.colorSurface ? 0xff333333 : 0;
            // Any other attribute leaves data at 0 and returns false, so it reads as unset in the
            // theme.
            return out.data != 0;
        }
    }

    @Test
    @Config(shadows = OverlayTheme.class, qualifiers = "xhdpi")
    public void elevationOverlayReadsTheThemeAndDensity() {
        var config = new ElevationOverlayConfig(c);
        assertTrue(config.overlayEnabled);
        assertArrayEquals(new int[]{0xff111111, 0xff222222, 0xff333333}, new int[]{config.overlayColor, config.overlayAccentColor, config.surfaceColor});
        // The xhdpi qualifier gives a display density of 2.
        assertEquals(2f, config.displayDensity, 0);
    }

    private static Widget widget(Widget parent, String name, int width) {
        var widget = new Widget();
        widget.parent = parent;
        widget.name = name;
        widget.width = width;
        return widget;
    }

    private static WidgetChain chain(int id, Widget... widgets) {
        var chain = new WidgetChain();
        chain.groupId = id;
        // -1 means the chain points at no other group until a test sets it.
        chain.lastId = -1;
        // The list is copied into an ArrayList so resolve can change it; Arrays.asList alone has a
        // fixed size.
        chain.widgets = new ArrayList(Arrays.asList(widgets));
        return chain;
    }

    @Test
    public void widgetChainMeasuresJoinsAndResolves() {
        var box = new WidgetContainer();
        box.width = 720;
        box.horizontalChainCount = 1;
        var a = widget(box, "a", 100);
        a.leftAnchor.margin = 8;
        var b = widget(box, "b", 50);
        var chain = chain(4, a, b);
        assertEquals("Horizontal [4] < a b >", chain.toString());
        // The chain's measured extent is expected to equal the container's 720 width.
        assertEquals(720, chain.measureChain(new solver.LinearSolver(), 0));
        var second = (WidgetMeasurer) chain.measures.get(1);
        // a starts at its margin 8 and ends at 8 + 100 = 108; b follows at 108 and ends at 108 +
        // 50 = 158.
        assertEquals(108 + "-" + 158, second.left + "-" + second.right);

        var other = chain(5, b);
        var list = new ArrayList(Arrays.asList(chain, other, chain(6)));
        // Points chain at group 5 so resolve merges it into other.
        chain.lastId = 5;
        chain.resolve(list);
        ((WidgetChain) list.get(2)).resolve(list);
        // After the merge, other keeps b and gains a, and a is tagged with group 5.
        assertEquals(Arrays.asList(b, a), other.widgets);
        assertEquals(5, a.horizontalGroup);
        // The merged-from chain stays in the list, while the empty chain 6 is gone after resolving
        // itself.
        assertEquals(Arrays.asList(chain, other), list);
    }

    @Test
    public void widgetMeasurerFillsTheResultForGoneFixedWrapAndMatch() {
        var layout = new ConstraintLayout(c);
        var measurer = new WidgetMeasurer(layout, layout);
        // Exact specs of 500 and 400 are set so the wrap and match results can be checked against
        // fixed numbers.
        measurer.baseline = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        measurer.direction = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        measurer.right = 20;
        var child = widget(new WidgetContainer(), "child", 0);
        child.leftAnchor.margin = 8;
        child.rightAnchor.margin = 16;
        child.topAnchor.margin = 10;
        var view = new View(c);
        view.setLayoutParams(new views.ChildLayoutParams(-2, -2));
        child.companionView = view;
        // The fixed behaviour takes the given 120 in both directions and needs no solver pass.
        measure(measurer, child, 1, 120, "120x120 false");
        // The wrap result is 480 = 500 - 20 wide, where 20 is the value set in right, and 400
        // high.
        measure(measurer, child, 2, 0, "480x400 true");
        // Match parent comes out smaller by the margins: 480 - (8 + 16) = 456 wide and 400 - 10 =
        // 390 high.
        measure(measurer, child, 4, 0, "456x390 true");
        // 8 is View.GONE, so the child is expected to measure as 0x0 with a baseline of 0.
        child.visibility = 8;
        assertEquals(0, measure(measurer, child, 1, 120, "0x0 false").measuredBaseline);
    }

    /** Measures with both behaviours (1 fixed, 2 wrap, 4 match parent) and dimensions alike. */
    private static Measure measure(WidgetMeasurer measurer, Widget child, int behaviour, int dimension, String expected) {
        var result = new Measure();
        result.horizontalBehavior = result.verticalBehavior = behaviour;
        result.horizontalDimension = result.verticalDimension = dimension;
        // The -5 marks show any result field the measurer failed to write.
        result.measuredWidth = result.measuredHeight = result.measuredBaseline = -5;
        measurer.measure(child, result);
        assertEquals(expected, result.measuredWidth + "x" + result.measuredHeight + " " + result.measuredNeedsSolverPass);
        return result;
    }

    @Test
    public void animatorEventsActOnEachKindsTarget() {
        var animator = ValueAnimator.ofFloat(0, 1);
        var overlay = new ActionBarOverlayLayout(c);
        overlay.mCurrentActionBarTopAnimator = new View(c).animate();
        overlay.mAnimatingForFling = true;
        // Kind 0 on cancel is expected to drop the overlay's bar animator and clear its fling
        // flag.
        new AnimatorEventHandler(0, overlay).onAnimationCancel(animator);
        assertTrue(overlay.mCurrentActionBarTopAnimator == null && !overlay.mAnimatingForFling);

        var transition = new app.transition.Transition();
        var finisher = new AnimatorEventHandler(1, transition);
        animator.addListener(finisher);
        finisher.onAnimationEnd(animator);
        // Kind 1 on end marks the transition finished and removes the handler;
        // Animator.getListeners gives null once the last listener is gone.
        assertTrue(transition.finished && animator.getListeners() == null);

        var holder = new app.drawable.ColorHolder(0xff000000);
        var tint = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{0xffff0000, 0xff0000ff});
        holder.items.add(new ColorItem(new ColorState(tint, new int[]{android.R.attr.state_pressed})));
        // Kind 2 on start is expected to switch the drawable's tint to the colour of the pressed
        // state in its ColorItem.
        new AnimatorEventHandler(2, holder).onAnimationStart(animator);
        assertEquals(0xffff0000, tintOf(holder).getDefaultColor());
        new AnimatorEventHandler(2, holder).onAnimationEnd(animator);
        // On end, the original tint list object is put back.
        assertSame(tint, tintOf(holder));

        var scroll = new app.scroll.ScrollAnimator(ValueAnimator.ofFloat(0, 1));
        scroll.offset = 0.5f;
        // Kind 6 on end is expected to reset the offset to 0 and start the scroll animator again.
        new AnimatorEventHandler(6, scroll).onAnimationEnd(animator);
        assertEquals(0f, scroll.offset, 0);
        assertTrue(scroll.animator.isStarted());
    }

    private static ColorStateList tintOf(Drawable drawable) {
        // The tint is read from the drawable's private mColorState.mTint by reflection.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(drawable, "mColorState"), "mTint");
    }

    @Test
    public void overlayToggleSlidesTheBarOut() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var overlay = new ActionBarOverlayLayout(activity);
        overlay.mActionBarTop = new View(activity);
        overlay.addView(overlay.mActionBarTop, new FrameLayout.LayoutParams(100, 120));
        activity.setContentView(overlay);
        // The 120-pixel height set by layout is how far the bar has to slide.
        overlay.mActionBarTop.layout(0, 0, 100, 120);
        new OverlayToggleRunnable(overlay, 1).run();
        assertNotNull(overlay.mCurrentActionBarTopAnimator);
        // One second of looper time lets the animation run to its end, where the bar sits at -120
        // and the animator field is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-120f, overlay.mActionBarTop.getTranslationY(), 0);
        assertNull(overlay.mCurrentActionBarTopAnimator);
    }

    @Test
    public void imageTintHelperLoadsSourceAndTintAndAppliesIt() {
        var view = new ImageView(c);
        var helper = new ImageTintHelper(view);
        helper.loadAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/ic_folder")
                .addAttribute(android.R.attr.tint, "#ff0000ff").addAttribute(android.R.attr.tintMode, "multiply").build(), 0);
        assertEquals(0xff0000ff, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getImageTintMode());
        helper.tintList = new TintInfo();
        helper.tintList.tintList = ColorStateList.valueOf(0xff00ff00);
        // Replacing tintList and applying again is expected to put a colour filter of the new
        // colour on the drawable.
        helper.applyTint();
        assertEquals(0xff00ff00, ((PorterDuffColorFilter) view.getDrawable().getColorFilter()).getColor());
    }

    @Test
    public void popupAndPagerListenersPassChangesOn() {
        var owner = new PopupOwner();
        owner.popup = new ListPopup(c);
        owner.popup.listSelectionHidden = true;
        // A position of -1 leaves the hidden-selection flag set; a real position such as 2 clears
        // it.
        new ItemSelectedListener(owner).onItemSelected(owner.popup, null, -1, -1);
        assertTrue(owner.popup.listSelectionHidden);
        new ItemSelectedListener(owner).onItemSelected(owner.popup, null, 2, 2);
        assertFalse(owner.popup.listSelectionHidden);

        var host = new CallbackHost();
        // Each callback is expected to copy its value into the host, item 3 and scroll state 1.
        new ForwardingCallback(host).onItemChanged(3);
        new ForwardingCallback(host).onStateChanged(1);
        assertTrue(host.currentItem == 3 && host.scrollState == 1);
    }

    @Test
    public void drawableResourceSizesAndRecyclesPlainAndFrameDrawables() {
        var plain = new DrawableResourceWrapper(new BitmapDrawable(c.getResources(), bitmap(100, 50)), 0);
        plain.prepare();
        assertEquals(20000, plain.getSize());
        assertEquals(BitmapDrawable.class, plain.getResourceClass());

        var bitmaps = new LruBitmapPool(1 << 20);
        var arrays = new LruArrayPool();
        var decoder = new framedecode.FrameDecoder(new DecoderSupport(bitmaps, arrays));
        decoder.pixels = new int[100];
        decoder.data = ByteBuffer.allocate(30);
        decoder.block = new byte[256];
        decoder.previousImage = bitmap(10, 10);
        var loader = new FrameLoader(null, decoder, bitmaps, bitmap(10, 10));
        var gif = new FrameDrawable(loader);
        loader.callbacks.add(gif);
        loader.running = true;
        var frames = new DrawableResourceWrapper(gif, 1);
        // The frame resource is charged 400 + 400 + 30 + 256 = 1086 bytes, where 30 and 256 are
        // the lengths of the data buffer and block.
        assertEquals(400 + 400 + 30 + 256, frames.getSize());
        assertEquals(FrameDrawable.class, frames.getResourceClass());
        frames.recycle();
        assertTrue(gif.recycled && loader.cleared && !loader.running && loader.callbacks.isEmpty() && loader.firstFrame == null);
        // 800 bytes back in the pool matches two 10 x 10 ARGB bitmaps of 400 bytes each.
        assertEquals(800, bitmaps.getCurrentSize());
        // The same block array comes back from the array pool, so recycling hands buffers back
        // rather than dropping them.
        assertSame(decoder.block, arrays.get(256, byte[].class));
    }

    @Test
    public void imageDecoderAdapterDecodesThroughImageDecoder() throws Exception {
        var png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap(8, 6).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8x6 PNG is decoded with a requested size of 4x3, and the drawable is expected at that
        // size.
        var drawable = (Drawable) new ImageDecoderAdapter(new DecoderSupport(null, null), 0).decode(ByteBuffer.wrap(png.toByteArray()), 4, 3, new Options()).get();
        assertEquals("4x3", drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
    }
}
