# Upload to server: title, Back and how many of the group's tasks were uploaded.
btnback|Button||0|0|60|40|Back
title|Label||70|0|200|40|Upload To Server||textsize=16
lblresult|Label||10|50|300|60
