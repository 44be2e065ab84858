/*
 * Captures an item and three callbacks, and when invoked with no arguments runs
 * validateMandatoryFields on them, then returns ea.v_2.a.
 */
package lantalio;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ItemDetailActionRunner implements sa.a_2 {
    public final int kind;
    public final ChecklistItemDetailData itemData;
    public final sa.c_2 firstCallback;
    public final sa.c_2 secondCallback;
    public final sa.c_2 thirdCallback;

    @Override
    public final Object invoke() {
        // Every kind takes the same path, so kind has no effect on the result; it is only stored.
        switch(kind) {
            case 0: {
                ChecklistItemDetailCardKt.validateMandatoryFields(itemData, firstCallback, secondCallback, thirdCallback);
                break;
            }
            case 1: {
                ChecklistItemDetailCardKt.validateMandatoryFields(itemData, firstCallback, secondCallback, thirdCallback);
                break;
            }
            default: {
                ChecklistItemDetailCardKt.validateMandatoryFields(itemData, firstCallback, secondCallback, thirdCallback);
                break;
            }
        }
        return ea.v_2.a;
    }

    /**
     * The constructor takes kind last, while the field comes first; the item and the three
     * callbacks keep their order and are passed on in that order.
     */
    public ItemDetailActionRunner(ChecklistItemDetailData itemData, sa.c_2 firstCallback, sa.c_2
            secondCallback, sa.c_2 thirdCallback, int kind) {
        this.kind = kind;
        this.itemData = itemData;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

}
