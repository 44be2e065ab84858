/*
 * Collects what a Hilt fragment component needs and then builds it. The three-argument constructor
 * stores the singleton, retained and activity components in the first three slots. fragment()
 * stores the fragment in the fourth slot, so it must be called before build(). build() then casts
 * the three stored parents back to their types and passes them to FragmentComponentImpl; the
 * fragment itself is not passed on.
 */
package app.holder

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import app.di.ActivityComponentImpl
import app.di.ViewWithFragmentComponentImpl as FragmentComponentImpl
import app.di.ActivityRetainedComponentImpl as RetainedComponentImpl
import app.di.ApplicationComponentImpl as SingletonComponentImpl

class ProcessorHolder : FragmentComponentBuilder {
    // selects which of the merged roles this instance plays
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * Sets only kind; all four slots stay null, and flag is not read.
     */
    constructor(i: Int, flag: Boolean) {
        this.kind = i
    }

    constructor(singleton: SingletonComponentImpl, retained: RetainedComponentImpl, activity: ActivityComponentImpl) {
        this.kind = 12
        this.primary = singleton
        this.secondary = retained
        this.tertiary = activity
    }

    override fun build(): FragmentComponent {
        // If fragment() was never called, checkNotNull throws IllegalStateException whose message
        // names the fragment class.
        checkNotNull(this.quaternary as Fragment?) { Fragment::class.java.canonicalName + " must be set" }
        return FragmentComponentImpl(
            this.primary as SingletonComponentImpl,
            this.secondary as RetainedComponentImpl,
            this.tertiary as ActivityComponentImpl
        )
    }

    /**
     * Returns this, so the calls can chain, for example fragment(f).build().
     */
    override fun fragment(e: Fragment): FragmentComponentBuilder {
        this.quaternary = e
        return this
    }
}
