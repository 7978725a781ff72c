# Result detail: header, back, and the tab strip with the info and filter pages.
btnback|Button||0|0|60|40|<
btnheader|Button||60|0|260|40
tabstrip1|TabStrip||0|42|-1|-1
