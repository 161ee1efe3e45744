/*
 * Injects at the head of each class_1657 tick and, while field_9236 of method_37908() is false,
 * keeps the max-health base and two effects in step with whether either hand holds
 * BEAST_FORM_HEART_ITEM.
 */
package pelvitia.mixin;

import pelvitia.BeastFormHeart;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerHealthMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void beastFormHeart$applyPassiveEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // 檢查玩家是否手持祝福之心
        boolean hasBeastHeart = false;
        // Checks every class_1268 value and stops at the first match, so holding the item in
        // either hand counts.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == BeastFormHeart.BEAST_FORM_HEART_ITEM) {
                hasBeastHeart = true;
                break;
            }
        }

        // Both branches require field_9236 to be false, so a tick where it is true changes
        // nothing.
        if (hasBeastHeart && !player.method_37908().field_9236) {
            // 額外血量 (最大生命值基礎至少為40)
            class_1324 maxHealthAttribute = player.method_5996(class_5134.field_23716);
            if (maxHealthAttribute != null) {
                double baseMaxHealth = maxHealthAttribute.method_6201();
                // Only raises the base: 30 becomes 40, while 50 stays 50.
                if (baseMaxHealth < 40.0) {
                    maxHealthAttribute.method_6192(40.0);
                }
            }
            // 手持祝福之心時：速度 (Speed III)，抗性提升 (Resistance III)。
            // 效果缺少或等級較低時，每 Tick 重新套用。
            if (!player.method_6059(class_1294.field_5904) || player.method_6112(class_1294.field_5904).method_5578() < 2) {
                // An effect already present at amplifier 2 or more is not replaced, so the 40-tick
                // effect runs out and is added again once method_6059 reports it missing.
                player.method_6092(new class_1293(class_1294.field_5904, 40, 2, true, false));
            }
            if (!player.method_6059(class_1294.field_5907) || player.method_6112(class_1294.field_5907).method_5578() < 2) {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 2, true, false));
            }
        } else if (!hasBeastHeart && !player.method_37908().field_9236) {
            // 未持有祝福之心時：將最大生命值基礎還原為20，並限制目前血量。
            class_1324 maxHealthAttribute = player.method_5996(class_5134.field_23716);
            // A base of 20 or less is left alone, so 10 stays 10; only a raised base such as 40
            // drops back.
            if (maxHealthAttribute != null && maxHealthAttribute.method_6201() > 20.0) {
                maxHealthAttribute.method_6192(20.0);
                // Current health is capped only in the tick the base is lowered, so 35 becomes 20.
                if (player.method_6032() > 20.0f) player.method_6033(20.0f);
            }
        }
    }
}
