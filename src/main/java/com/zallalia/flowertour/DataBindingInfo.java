/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallalia.flowertour;

public class DataBindingInfo {
}
