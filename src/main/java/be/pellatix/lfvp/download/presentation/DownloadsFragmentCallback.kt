package be.pellatix.lfvp.download.presentation
