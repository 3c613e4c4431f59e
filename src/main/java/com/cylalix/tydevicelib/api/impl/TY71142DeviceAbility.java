/*
 * Provides a lazily created shared ability object for the TY_71142 device type, built on a command
 * object taken from the factory.
 */
package com.cylalix.tydevicelib.api.impl;

import android.content.Context;

import com.cylalix.device.command.AbilityCommandFactory;
import com.cylalix.device.command.DeviceType;
import com.cylalix.device.command.IAbilityCommand;
import com.cylalix.device.facade.DeviceTotalAbility;

public class TY71142DeviceAbility extends DeviceTotalAbility {

    private static IAbilityCommand abilityCommand;// 获取能力指令

    private static TY71142DeviceAbility instance;

    public TY71142DeviceAbility(IAbilityCommand command, Context context) {
        super(command, context);
    }

    /**
     * The first call's context is kept; later calls return that same instance and ignore the
     * context they pass.
     */
    public static TY71142DeviceAbility getInstance(Context context) {
        if (abilityCommand == null)
            abilityCommand = AbilityCommandFactory
                    .getAbilityInstance(DeviceType.TY_71142);
        if (instance == null)
            instance = new TY71142DeviceAbility(abilityCommand, context);
        return instance;
    }

    /**
     * 设置获取能力的指令所使用的指令格式
     */
    public boolean applyCommandFormat(Object commandFormat) {
        // This goes through the static command that getInstance creates, so getInstance must have
        // run first or this throws NullPointerException.
        return abilityCommand.setCommandFormat(commandFormat);
    }
}
