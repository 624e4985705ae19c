package com.gt.genericcomponents.registrationmanagement;

import java.util.Date;

/**
 * What is recorded of this copy's registration and trial.
 */
public class RegistrationDetails {
    public boolean Registered;
    public String RegisteredTo;
    public Date TrialStartDate;
}
