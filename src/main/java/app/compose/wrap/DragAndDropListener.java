/*
 * Routes Android drag events from a View into the Compose drag-and-drop node tree rooted at
 * rootNode. onDrag wraps each DragEvent in a DragAndDropEvent and dispatches on its action: start
 * and end apply a lambda to the root and then its descendants, while move, drop, enter and exit
 * call rootNode directly. Only the start and drop actions can return true. After the start
 * traversal, every node in dragNodes also receives onStarted.
 */
package app.compose.wrap;

import android.view.DragEvent;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropManager;
import androidx.compose.ui.draganddrop.DragAndDropNode;
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import androidx.compose.ui.node.TraversableNodeKt;
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener$modifier$1;

import callbacks.DragStartLambda;
import lambdas.DragEndLambda;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;

/**
 * Bridges Android View drag events to the DragAndDropNode tree under rootNode, plus the nodes kept
 * in dragNodes.
 */
public final class DragAndDropListener implements View.OnDragListener, DragAndDropManager {
    public final DragAndDropNode rootNode = new DragAndDropNode();
    public final ArraySet dragNodes = new ArraySet(0);
    public final DragAndDropModifierOnDragListener$modifier$1 modifierListener =
        new DragAndDropModifierOnDragListener$modifier$1(this);

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        DragAndDropEvent event = new DragAndDropEvent(dragEvent);
        TraverseDescendantsAction continueTraversal = TraverseDescendantsAction.ContinueTraversal;
        boolean handled = false;
        DragAndDropNode node = this.rootNode;

        // Actions follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6 exited.
        switch (dragEvent.getAction()) {
            case 1: {
                node.getClass();
                // foundChild starts false and is handed to DragStartLambda, which may set it
                // during the walk; its final value is returned, and for a start event true tells
                // the View system to keep sending this drag's events.
                Ref.BooleanRef foundChild = new Ref.BooleanRef();
                DragStartLambda startLambda = new DragStartLambda(event, node, foundChild);
                // The lambda runs on the root first, and descendants are visited only when that
                // call returns ContinueTraversal.
                if (startLambda.invoke(node) == continueTraversal) {
                    TraversableNodeKt.traverseDescendants(node, startLambda);
                }

                handled = foundChild.element;
                ArraySet nodes = this.dragNodes;
                nodes.getClass();
                Iterator iterator = nodes.iterator();

                // dragNodes are notified whether or not any node in the tree accepted the drag.
                while (iterator.hasNext()) {
                    ((DragAndDropNode) iterator.next()).onStarted(event);
                }
                break;
            }
            case 2:
                node.onMoved(event);
                break;
            case 3:
                // For a drop, the node's result is returned, and true tells the View system the
                // dropped data was consumed.
                handled = node.onDrop(event);
                break;
            case 4: {
                node.getClass();
                DragEndLambda endLambda = new DragEndLambda(event, 11);
                if (endLambda.invoke(node) == continueTraversal) {
                    TraversableNodeKt.traverseDescendants(node, endLambda);
                }
                break;
            }
            case 5:
                node.onEntered(event);
                break;
            case 6:
                node.onExited(event);
                break;
            default:
                break;
        }

        return handled;
    }
}
