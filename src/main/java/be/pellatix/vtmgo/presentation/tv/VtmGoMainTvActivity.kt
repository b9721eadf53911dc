/*
 * Declares an empty TV activity that inherits all its behaviour from BaseActivity.
 */
package be.pellatix.vtmgo.presentation.tv

import base.BaseActivity

class VtmGoMainTvActivity : BaseActivity()
