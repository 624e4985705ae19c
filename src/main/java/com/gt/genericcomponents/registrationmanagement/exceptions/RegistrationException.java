package com.gt.genericcomponents.registrationmanagement.exceptions;

/**
 * Thrown when the trial is over or a registration can't be completed.
 */
public class RegistrationException extends Exception {

    public RegistrationException(String message) {
        super(message);
    }
}
