/*
 * Registers the five vent blocks and their block items through the shared Registrate. Each uses
 * the same chain: soft-metal base properties, Create's SAFE_NBT block tag, an extra m_60999_
 * property call, pickaxe-only mining, and an item with a custom item model. The static block sets
 * Registrate's current creative tab to MAIN_TAB before any field is built, so the blocks and items
 * registered here are given that tab.
 */
package com.dalratec.create_airducts.index;

import com.dalratec.create_airducts.Create_Airducts;
import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlock;
import com.dalratec.create_airducts.blocks.vent_knee.KneeVentBlock;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlock;
import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlock;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlock;
import com.simibubi.create.AllTags;
import com.simibubi.create.foundation.data.ModelGen;
import com.simibubi.create.foundation.data.SharedProperties;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;

public class CVBlocks {

	static{
		// This must stay above the field declarations because static initialisers run top to
		// bottom. Placed after them, it would leave the entries under whatever tab was set before.
		// Reading MAIN_TAB also initialises CVCreativeModeTabs first.
		Create_Airducts.REGISTRATE.setCreativeTab(CVCreativeModeTabs.MAIN_TAB);
	}
	/**
	 * The four entries below copy this chain exactly, so a change to the shared settings has to be
	 * made in each of the five.
	 */
	public static final BlockEntry<StraightVentBlock> VENT_STRAIGHT=Create_Airducts.REGISTRATE.block("vent_straight",StraightVentBlock::new)
			.initialProperties(SharedProperties::softMetal)
			.tag(AllTags.AllBlockTags.SAFE_NBT.tag)
			.properties(p -> p.m_60999_())
			.transform(TagGen.pickaxeOnly())
			.item()
			.transform(ModelGen.customItemModel())
			.register();
	public static final BlockEntry<KneeVentBlock> VENT_KNEE=Create_Airducts.REGISTRATE.block("vent_knee",KneeVentBlock::new)
			.initialProperties(SharedProperties::softMetal)
			.tag(AllTags.AllBlockTags.SAFE_NBT.tag)
			.properties(p -> p.m_60999_())
			.transform(TagGen.pickaxeOnly())
			.item()
			.transform(ModelGen.customItemModel())
			.register();
	public static final BlockEntry<SplitterVentBlock> VENT_SPLIT=Create_Airducts.REGISTRATE.block("vent_splitter",SplitterVentBlock::new)
			.initialProperties(SharedProperties::softMetal)
			.tag(AllTags.AllBlockTags.SAFE_NBT.tag)
			.properties(p -> p.m_60999_())
			.transform(TagGen.pickaxeOnly())
			.item()
			.transform(ModelGen.customItemModel())
			.register();

	public static final BlockEntry<SideSplitVentBlock> VENT_SIDE=Create_Airducts.REGISTRATE.block("vent_side_splitter",SideSplitVentBlock::new)
			.initialProperties(SharedProperties::softMetal)
			.tag(AllTags.AllBlockTags.SAFE_NBT.tag)
			.properties(p -> p.m_60999_())
			.transform(TagGen.pickaxeOnly())
			.item()
			.transform(ModelGen.customItemModel())
			.register();
	public static final BlockEntry<InfuserVentBlock> VENT_INFS=Create_Airducts.REGISTRATE.block("vent_infuser",InfuserVentBlock::new)
			.initialProperties(SharedProperties::softMetal)
			.tag(AllTags.AllBlockTags.SAFE_NBT.tag)
			.properties(p -> p.m_60999_())
			.transform(TagGen.pickaxeOnly())
			.item()
			.transform(ModelGen.customItemModel())
			.register();

	/**
	 * Has an empty body: calling it loads the class, so the static block and field registrations
	 * above run.
	 */
	public static void register(){}
}
