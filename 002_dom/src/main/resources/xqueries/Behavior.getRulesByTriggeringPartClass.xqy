(: The rules with a trigger of that part class. :)
declare variable $partClass external;
.//*:rule[*:condition//*:event[(@part-class = $partClass and $partClass != '')]]
