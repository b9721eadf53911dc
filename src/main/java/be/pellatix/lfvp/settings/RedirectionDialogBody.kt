package be.pellatix.lfvp.settings
