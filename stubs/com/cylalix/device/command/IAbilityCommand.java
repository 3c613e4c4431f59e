package com.cylalix.device.command;

/**
 * Stands in for the TY (cylalix) SDK's command set of one reader model.
 */
public interface IAbilityCommand {

    /**
     * Sets the format the model's commands are written in; true when accepted.
     */
    boolean setCommandFormat(Object commandFormat);
}
