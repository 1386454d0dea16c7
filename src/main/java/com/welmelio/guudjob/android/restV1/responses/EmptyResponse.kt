package com.welmelio.guudjob.android.restV1.responses

/**
 * Body of a request whose success carries no data; the server answers with an empty object.
 */
class EmptyResponse
