/*
 * Has no fields or methods, so an instance conveys information only through its type.
 */
package com.bravador.tictalk.tutor.tutorList.event;

public class FilterTabClickEvent {
}
