/*
 * Wraps a NodeFactory in another NodeFactory whose invoke runs the wrapped one and returns Unit.
 * The kind only decides whether a null target is tolerated. Kinds 3 to 6 skip the call when
 * onClick is null, while every other kind calls it directly and needs a non-null target.
 */
package sales.dashboard;

import app.result.Unit;
import functions.NodeFactory;

public final class ClickForwarder implements NodeFactory {

    /**
     * Action run on each invoke. It may be null only when kind is 3 to 6.
     */
    public final NodeFactory onClick;
    public final int kind;

    public ClickForwarder(int i, NodeFactory nodeFactory) {
        this.kind = i;
        this.onClick = nodeFactory;
    }

    @Override
    public final Object invoke() {
        // Branches with identical bodies are kept apart only by kind, and the result is
        // Unit.INSTANCE whichever one runs.
        switch (this.kind) {
            case 0:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 3:
                NodeFactory nodeFactory = this.onClick;
                // The field is read once into a local, so the null test and the call use the same
                // reference.
                if (nodeFactory != null) {
                    nodeFactory.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                NodeFactory nodeFactory2 = this.onClick;
                if (nodeFactory2 != null) {
                    nodeFactory2.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                NodeFactory nodeFactory3 = this.onClick;
                if (nodeFactory3 != null) {
                    nodeFactory3.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                NodeFactory nodeFactory4 = this.onClick;
                if (nodeFactory4 != null) {
                    nodeFactory4.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 8:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 9:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 10:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 11:
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Kinds above 11, and negative kinds, also take this unchecked path.
            default:
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
