/*
 * Declares an empty public class; instances carry no data, only their type.
 */
package com.c3.jbz.base.event;

public class GoServiceEvent {
}
