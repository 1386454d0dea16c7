// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.android.push.firebase

import io.getstream.android.push.PushDeviceGenerator

/**
 * Fetches no Firebase token, unlike the SDK's generator.
 */
class FirebasePushDeviceGenerator : PushDeviceGenerator
