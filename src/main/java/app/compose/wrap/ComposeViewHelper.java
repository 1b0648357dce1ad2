/*
 * Attaches Compose content to an AbstractComposeView container and returns the HostedComposition
 * that owns it. On the first call in the process, it starts a main-thread coroutine that reads a
 * one-slot channel, adds a ChannelCloseHandler for that channel to RecomposerRegistry under its
 * lock, and advances the snapshot. Each call then reuses or creates the AndroidComposeView child,
 * reuses or creates the HostedComposition cached in that view's tag, sets the content, and lines
 * up the view's coroutine context with the parent's effect context.
 */
package app.compose.wrap;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.ui.R;
import androidx.compose.ui.node.UiApplier;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidUiDispatcher;

import callbacks.ChannelCloseHandler;
import snapshots.RecomposerRegistry;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class ComposeViewHelper {
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static final HostedComposition composeInto(AbstractComposeView containerView, CompositionContext parentComposition, Function2 content) {
        // compareAndSet lets exactly one caller see true, even when threads race, so the
        // registration block below runs once and later calls skip it.
        boolean firstCall = SnapshotObserverGuard.started.compareAndSet(false, true);
        HostedComposition composition = null;
        // Registers the global snapshot observer only once per process.
        if (firstCall) {
            // Capacity 1 with SUSPEND holds at most one pending element, so a second send suspends
            // until ChannelConsumer takes the first.
            Channel channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(AndroidUiDispatcher.Companion.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelConsumer(channel, null));
            ChannelCloseHandler observer = new ChannelCloseHandler(channel, 26);
            synchronized (RecomposerRegistry.lock) {
                RecomposerRegistry.entries = CollectionsKt.plus((Collection) RecomposerRegistry.entries, observer);
            }

            RecomposerRegistry.advanceSnapshot();
        }

        AndroidComposeView composeView;
        // Only the first child is inspected; if it is some other kind of view, composeView stays
        // null and a new AndroidComposeView is added next to it.
        if (containerView.getChildCount() > 0) {
            View child = containerView.getChildAt(0);
            if (child instanceof AndroidComposeView) {
                composeView = (AndroidComposeView) child;
            } else {
                composeView = null;
            }
        } else {
            containerView.removeAllViews();
            composeView = null;
        }

        if (composeView == null) {
            composeView = new AndroidComposeView(containerView.getContext(), parentComposition.getEffectCoroutineContext());
            containerView.addView(composeView.getView(), wrapContentParams);
        }

        UiApplier applier = new UiApplier(composeView.getRoot());
        Composition hostComposition = CompositionKt.Composition(applier, parentComposition);
        // The tag caches the HostedComposition on the compose view, so repeated calls on the same
        // container return the same object and only replace its content.
        Object original = composeView.getView().getTag(R.id.wrapped_composition_tag);
        if (original instanceof HostedComposition) {
            composition = (HostedComposition) original;
        }

        if (composition == null) {
            composition = new HostedComposition(composeView, hostComposition);
            composeView.getView().setTag(R.id.wrapped_composition_tag, composition);
        }

        composition.setContent(content);
        // The contexts are compared by equality and written only when they differ, so the view
        // follows a parent whose effect context changed after the view was built.
        if (!Intrinsics.areEqual(composeView.getCoroutineContext(), parentComposition.getEffectCoroutineContext())) {
            composeView.setCoroutineContext(parentComposition.getEffectCoroutineContext());
        }

        return composition;
    }
}
