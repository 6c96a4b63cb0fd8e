/*
 * Declares an empty class with no fields or methods.
 */
package com.telvira.base.support.log;

public class KDLog {

}
