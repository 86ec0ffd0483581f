/*
 * Builds two fixed tables of Mapping entries, one entry per KeyMap code, with every non-zero
 * coordinate written in design units and passed through UIUtils.getCWidth. getlashen_Mappings
 * returns twelve entries and getlashen_BackMappings returns six. Each call allocates a fresh
 * ArrayList and recomputes every Point, so a caller may change the returned list without affecting
 * later calls. Each entry carries six Points, a MappingButtonDirection and the same KeyMap code
 * twice. Both tables share one layout rule: entries marked Left end at x 123 and entries marked
 * Right end at x 689.
 */
package com.example.advanceandroidv2.mode.mapping;

import android.graphics.Point;

import com.example.advanceandroidv2.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MappingsEngineer {

    /**
     * In every entry the non-zero Points come first and unused slots are padded with (0, 0). The
     * sixth Point repeats the last non-zero one, and that point shares its y with the point before
     * it. For example, L3 is (238,123), (217,99), (123,99), then two zero slots, then (123,99)
     * again. Every entry in both tables follows this pattern.
     */
    public static List<Mapping> getlashen_Mappings() {

        List<Mapping> mappings = new ArrayList<>();

        // Both coordinates of each Point go through UIUtils.getCWidth, so x and y are converted by
        // the same call. The literal (0, 0) padding points are left unconverted.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(238), UIUtils.getCWidth(123))
                , new Point(UIUtils.getCWidth(217), UIUtils.getCWidth(99))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(99))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(99))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_L3
                ,KeyMap.KeyMap_L3));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(263), UIUtils.getCWidth(185))
                , new Point(UIUtils.getCWidth(220), UIUtils.getCWidth(135))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(135))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(135))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_Up
                ,KeyMap.KeyMap_Up));

        // This entry uses four non-zero Points before the padding. The fourth, (123,171), is the
        // one copied into the sixth slot.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(277), UIUtils.getCWidth(203))
                , new Point(UIUtils.getCWidth(266), UIUtils.getCWidth(203))
                , new Point(UIUtils.getCWidth(238), UIUtils.getCWidth(171))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(171))
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(171))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_Right
                ,KeyMap.KeyMap_Right));

        // This is the shortest form: only two non-zero Points, (248,206) and (123,206), followed
        // by three zero slots.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(248), UIUtils.getCWidth(206))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(206))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(206))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_Left,  KeyMap.KeyMap_Left));

        mappings.add(new Mapping(new Point(UIUtils.getCWidth(263), UIUtils.getCWidth(221))
                , new Point(UIUtils.getCWidth(245), UIUtils.getCWidth(242))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(242))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(242))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_Down,  KeyMap.KeyMap_Down));

        // Right-direction entries end at x 689, mirroring the 123 used by Left entries. Their end
        // rows (99, 135, 171, 206, 242) match the Left side row for row.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(567), UIUtils.getCWidth(107))
                , new Point(UIUtils.getCWidth(574), UIUtils.getCWidth(99))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(99))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(99))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(592), UIUtils.getCWidth(135))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(135))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(135))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_B, KeyMap.KeyMap_B));

        // Like the Right-arrow entry, this one has four non-zero Points. Its sixth slot copies the
        // fourth, (689,171).
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(548), UIUtils.getCWidth(137))
                , new Point(UIUtils.getCWidth(558), UIUtils.getCWidth(137))
                , new Point(UIUtils.getCWidth(589), UIUtils.getCWidth(171))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(171))
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(171))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_X, KeyMap.KeyMap_X));

        mappings.add(new Mapping(new Point(UIUtils.getCWidth(563), UIUtils.getCWidth(169))
                , new Point(UIUtils.getCWidth(597), UIUtils.getCWidth(206))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(206))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(206))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        mappings.add(new Mapping(new Point(UIUtils.getCWidth(563), UIUtils.getCWidth(218))
                , new Point(UIUtils.getCWidth(585), UIUtils.getCWidth(242))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(242))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(242))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));

        // Select and Start share the end row y 63, which is above every other end row in this
        // list.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(283), UIUtils.getCWidth(97))
                , new Point(UIUtils.getCWidth(249), UIUtils.getCWidth(63))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(63))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(63))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(530), UIUtils.getCWidth(97))
                , new Point(UIUtils.getCWidth(564), UIUtils.getCWidth(63))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(63))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(63))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
        // The list holds twelve entries in insertion order. Six are Left-direction (L3, Up, Right,
        // Left, Down, Select) and six are Right-direction (Y, B, X, A, R3, Start).
        return mappings;
    }

    /**
     * This method is built the same way as getlashen_Mappings, with six entries for R2, R1, L2,
     * L1, P2 and P1. Here R2, R1 and P1 are marked Left and end at x 123, while L2, L1 and P2 are
     * marked Right and end at x 689.
     */
    public static List<Mapping> getlashen_BackMappings() {

        List<Mapping> mappings = new ArrayList<>();
        // Every entry in this list has exactly three non-zero Points followed by two zero slots.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(271), UIUtils.getCWidth(77))
                , new Point(UIUtils.getCWidth(232), UIUtils.getCWidth(38))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(38))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(38))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_R2
                ,KeyMap.KeyMap_R2));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(237), UIUtils.getCWidth(86))
                , new Point(UIUtils.getCWidth(230), UIUtils.getCWidth(93))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(93))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(93))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_R1
                ,KeyMap.KeyMap_R1));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(540), UIUtils.getCWidth(77))
                , new Point(UIUtils.getCWidth(579), UIUtils.getCWidth(38))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(38))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(38))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(575), UIUtils.getCWidth(85))
                , new Point(UIUtils.getCWidth(583), UIUtils.getCWidth(93))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(93))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(93))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));

        // P2 and P1 share the end row y 148, one on each side.
        mappings.add(new Mapping(new Point(UIUtils.getCWidth(555), UIUtils.getCWidth(185))
                , new Point(UIUtils.getCWidth(592), UIUtils.getCWidth(148))
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(148))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(689), UIUtils.getCWidth(148))
                , MappingButtonDirection.MappingButtonDirection_Right
                , KeyMap.KeyMap_P2, KeyMap.KeyMap_P2));

        mappings.add(new Mapping(new Point(UIUtils.getCWidth(257), UIUtils.getCWidth(185))
                , new Point(UIUtils.getCWidth(220), UIUtils.getCWidth(148))
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(148))
                , new Point(0, 0)
                , new Point(0, 0)
                , new Point(UIUtils.getCWidth(123), UIUtils.getCWidth(148))
                , MappingButtonDirection.MappingButtonDirection_Left
                , KeyMap.KeyMap_P1, KeyMap.KeyMap_P1));
        // A new six-entry list is built on each call; nothing is cached between calls.
        return mappings;
    }

}
