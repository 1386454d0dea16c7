/*
 * Adds nothing to ISuccessInterface, so SuccessCallback can drive it.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface ICreateRatingResponseInterface : ISuccessInterface
