/*
 * Declares three annotations kept at run time, so reflection can read them: one for entity classes
 * and two for their values.
 */
package com.welmelio.guudjob.android.restV1.entity

/**
 * Marks an entity whose fields are tagged with notVoid (the server always sends them) or void
 * (the server may leave them out).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EntityValidator

/**
 * Allowed on constructor parameters, properties and backing fields, so it can mark a data-class
 * parameter.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class notVoid

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class void
