package app.ui.sales2

import app.checklist2.ListViewModel
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOrderItem
import kotlinx.coroutines.flow.StateFlow

// The bill screens read the POS bill's fields under these names; each is the DTO's field that the
// backend sends under its own key.

val PosBillHeader.subTotalAmt: String? get() = subTotal
val PosBillHeader.vatAmt: String? get() = tax
val PosBillHeader.discountAmt: String? get() = discount
val PosBillHeader.grandAmt: String? get() = amount?.toString()

/** The bill's one service charge, as the charge rows read it. */
class PosCharge(val reason: String?, val serviceAmt: String?)

val PosBillHeader.charges: List<PosCharge>? get() = serviceCharge?.let { listOf(PosCharge(null, it)) }

/** The loyalty customer of a bill: the name and number the bill carries. */
class PosCustomer(val name: String?, val code: String?, val phone: String?, val email: String?)

val PosBillHeader.customer: PosCustomer?
    get() = if (customerName == null && customerNumber == null) null else PosCustomer(customerName, null, customerNumber, null)

val PosOrderItem.orderQty: String? get() = qty
val PosOrderItem.productName: String get() = item?.itemName.orEmpty()
val PosOrderItem.unitPrice: Double get() = parseAmount(rate)

/** The signed-in user, as ListViewModel shares it (rawState). */
@Suppress("UNCHECKED_CAST")
val ListViewModel.userFlow: StateFlow<UserDto?> get() = rawState as StateFlow<UserDto?>
