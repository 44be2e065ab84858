/*
 * Contract for turning a HeaderRecomposer into a size result.
 */
package app.cache;

import app.request.HeaderRecomposer;

public interface SizeResolver {
    Object resolve(HeaderRecomposer headerRecomposer);
}
