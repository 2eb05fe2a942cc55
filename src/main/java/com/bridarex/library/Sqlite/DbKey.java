package com.bridarex.library.Sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the key field of a DbModel entity.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD) public @interface DbKey {}
