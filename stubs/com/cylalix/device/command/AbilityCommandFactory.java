package com.cylalix.device.command;

/**
 * Stands in for the TY (cylalix) SDK's factory of per-model command sets. The stand-in reader
 * (DeviceTotalAbility) speaks one format, so every format is accepted.
 */
public class AbilityCommandFactory {

    public static IAbilityCommand getAbilityInstance(DeviceType deviceType) {
        return new IAbilityCommand() {
            @Override
            public boolean setCommandFormat(Object commandFormat) {
                return true;
            }
        };
    }
}
