/*
 * Holds one AuditMapper, exposed through model, as a BranchRepository subtype.
 */
package app.state2;

import app.audit2.AuditMapper;

public final class ModelHolder extends BranchRepository {

    public final AuditMapper model;

    public ModelHolder(AuditMapper auditMapper) {
        this.model = auditMapper;
    }

}
