package orders

/** The sales transaction detail's header item (register/DropdownContentLambda kind 5). */
typealias OrderSectionContent = register.DropdownContentLambda
